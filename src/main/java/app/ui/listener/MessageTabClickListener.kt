/*
 * Opens the message list for tab 0 or the event list for tab 1 from MessageActivity. Other
 * positions do nothing.
 */
package app.ui.listener

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.ui.activity.MessageActivity

/**
 * 功能 : Tab的点击回调
 * 模块 : 消息 - MessageTabClickListener
 */
class MessageTabClickListener(private val mActivity: MessageActivity) : ItemClickCallback {
    override fun onItemClick(itemView: View, position: Int) {
        // Clicks that ClickUtil.isFastClick flags are dropped before any navigation.
        if (ClickUtil.isFastClick()) {
            return
        }

        when (position) {
            // Position 0 is also passed on to the list screen.
            0 -> ActivityHelper.toMessageListActivity(mActivity.mContext, position)
            1 -> ActivityHelper.toEventListActivity(mActivity.mContext)
        }
    }
}
