/*
 * Points MomentDetailActivity's input at a reply target: a ReplyInfo sets replyMode 3 and fills
 * replyInfo, while a comment sets replyMode 2 and fills selectedComment. Each reply path prefixes
 * the hint with the target's name.
 */
package app.ui.listener

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.data.bean.MomentComment
import com.melvilia.toparcade.data.bean.ReplyInfo
import com.melvilia.toparcade.ui.activity.MomentDetailActivity

class MomentReplyListener(val activity: MomentDetailActivity) : ItemClickCallback.ReplyCallback {
    override fun onReply(replyInfo: ReplyInfo) {
        activity.replyMode = 3
        activity.chatEditText.setHint("回复给：" + replyInfo.getUserName())
        activity.replyInfo = replyInfo
    }

    override fun onCommentReply(momentComment: MomentComment) {
        activity.replyMode = 2
        activity.chatEditText.setHint("回复给：" + momentComment.getName())
        activity.selectedComment = momentComment
    }

    /**
     * Item clicks are ignored; this override exists only because ReplyCallback inherits
     * onItemClick.
     */
    override fun onItemClick(v: View, position: Int) {
    }
}
