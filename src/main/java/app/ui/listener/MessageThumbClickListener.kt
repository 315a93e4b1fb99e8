/*
 * Handles taps in the like-message list. A tap on the user avatar opens that user's info dialog
 * unless the tapped user is the current user, and any other tap opens the liked moment's detail
 * screen.
 */
package app.ui.listener

import android.view.View
import app.callback.IndexCallback
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.MessageThumbActivity
import com.melvilia.toparcade.ui.dialog.PlayerInfoDialog

/**
 * 点赞消息点击事件（用户头像或者帖子内容块）
 */
internal class MessageThumbClickListener(private val activity: MessageThumbActivity) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {

        // Rapid repeat taps are dropped before any list lookup or navigation.
        if (ClickUtil.isFastClick()) {
            return
        }

        if (v.id == R.id.rl_user_icon) {
            val currentUserId = SPUtil.getUserId(activity.mContext)
            val userId = activity.messageThumbAndCommentDatas[position].userId
            // Tapping one's own avatar does nothing.
            if (currentUserId == userId) {
                return
            }
            val dialog = PlayerInfoDialog(activity.mContext, userId)
            dialog.show()
            // The follow callback is attached after show() and does nothing with the index it
            // receives.
            dialog.setFollowOrUnFollowUserListener(FollowListener())
        } else {
            val momentId = activity.messageThumbAndCommentDatas[position].momentId
            ActivityHelper.toMomentDetailActivity(activity.mContext, momentId)
        }
    }

    /**
     * Accepts follow or unfollow index callbacks from the player info dialog without acting on
     * them.
     */
    internal class FollowListener : IndexCallback {
        override fun onIndexSelected(index: Int) {

        }

    }
}
