/*
 * Groups item-click listeners: the outer interface takes a View and position, ReplyCallback
 * extends it with two reply hooks, TaskClickCallback stands alone and EmptyCallback declares
 * nothing.
 */
package app.callback

import android.view.View
import com.melvilia.toparcade.data.bean.MomentComment
import com.melvilia.toparcade.data.bean.ReplyInfo
import com.melvilia.toparcade.data.bean.TaskItem

interface ItemClickCallback {
    fun onItemClick(view: View, position: Int)

    interface TaskClickCallback {
        fun onTaskClick(taskItem: TaskItem, position: Int)
    }

    interface ReplyCallback : ItemClickCallback {
        fun onReply(replyInfo: ReplyInfo)
        fun onCommentReply(comment: MomentComment)
    }

    interface EmptyCallback
}
