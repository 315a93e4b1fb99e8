/*
 * Routes clicks on message-comment rows. A tap on the user icon opens a PlayerInfoDialog for the
 * commenter, and a tap on any other view in the row opens the comment's moment detail. Clicks that
 * come too fast after the previous one are dropped.
 */
package app.ui.listener

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.MessageCommentActivity
import com.melvilia.toparcade.ui.dialog.PlayerInfoDialog

class MessageCommentItemClickListener(private val activity: MessageCommentActivity) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        if (ClickUtil.isFastClick()) return
        when (v.id) {
            R.id.rl_user_icon -> {
                // Tapping your own avatar does nothing, because the commenter's id matches the
                // stored user id.
                if (SPUtil.getUserId(activity.mContext) == activity.comments[position].userId) {//自己
                    return
                }
                PlayerInfoDialog(activity.mContext, activity.comments[position].userId).run {
                    show()
                    // PlayerFollowListener's handler is empty, so following or unfollowing in the
                    // dialog triggers nothing here.
                    setFollowOrUnFollowUserListener(PlayerFollowListener())
                }

            }
            else -> {
                ActivityHelper.toMomentDetailActivity(activity.mContext, activity.comments[position].momentId)
            }
        }
    }
}
