/*
 * Handles clicks inside the posts of squareFragment.mMoments by the clicked view's id, and ignores
 * clicks that ClickUtil reports as too fast. The avatar opens a player dialog and tv_more shows a
 * toast. Follow and like send requests through the fragment's request object. Reply or the whole
 * item records the position and opens the detail screen. On success, LikeListener writes the sent
 * like value back into the list and the adapter, while FollowListener reloads the moments instead.
 */
package app.ui.home

import android.view.View
import android.widget.TextView
import app.callback.ItemClickCallback
import app.callback.UniversalMessageCallback
import app.callback.UniversalSimpleCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.PlayerInfoDialog

/**
 * 对帖子各项的点击监听器
 */
class SquareItemClickListener(private val squareFragment: FollowedMomentFragment) :
    ItemClickCallback {

    override fun onItemClick(view: View, position: Int) {
        if (ClickUtil.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.rl_user_icon -> {
                // Clicking one's own avatar does nothing.
                if (SPUtil.getUserId(squareFragment.requireContext()) ==
                    squareFragment.mMoments[position].userId
                ) {
                    return
                }

                PlayerInfoDialog(
                    squareFragment.requireContext(),
                    squareFragment.mMoments[position].userId
                ).show()
            }
            R.id.tv_more -> {
                // position is 0-based, so the toast shows it plus one. A click on the third post's
                // tv_more gives 点击了第3个的 followed by that view's text.
                val str = StringBuilder("点击了第")
                    .append(position + 1)
                    .append("个的")
                    .append((view as TextView).text)
                    .toString()
                ToastUtil.showMessage(squareFragment.requireContext(), str)
            }
            R.id.tv_follow -> {
                // Any non-zero isFollowed counts as followed and sends 1, while 0 sends 0.
                val isFollowed = squareFragment.mMoments[position].isFollowed != 0
                squareFragment.getTopArcadeRequest().followUser(
                    SPUtil.getUserId(squareFragment.requireContext()),
                    squareFragment.mMoments[position].userId,
                    if (isFollowed) 1 else 0,
                    FollowListener(squareFragment)
                )
            }
            R.id.tv_like -> {
                // Sends 1 when isThumbed is 0 and 0 otherwise. The same value goes to
                // LikeListener, so on success the list holds what was sent.
                val isLike = squareFragment.mMoments[position].isThumbed == 0
                squareFragment.getTopArcadeRequest().thumbsMoment(
                    SPUtil.getUserId(squareFragment.requireContext()),
                    squareFragment.mMoments[position].id,
                    if (isLike) 1 else 0,
                    LikeListener(squareFragment, position, if (isLike) 1 else 0)
                )
            }
            R.id.tv_reply, R.id.ll_all -> {
                // Stored on the fragment before the detail screen is opened for this post's id.
                squareFragment.clickedPosition = position
                ActivityHelper.toMomentDetailActivity(
                    squareFragment,
                    squareFragment.mMoments[position].id
                )
            }
        }
    }

    class LikeListener(
        private val fragment: FollowedMomentFragment,
        private val position: Int,
        private val thumbed: Int,
    ) : UniversalMessageCallback {
        /**
         * The list entry and the adapter row are updated even when the fragment is no longer
         * added. Only the toast, which needs a context, is guarded by isAdded.
         */
        override fun onSuccess(bean: UniversalBean?) {
            fragment.mMoments[position].isThumbed = thumbed
            fragment.mSquareMomentAdapter.updateLikeState(position, thumbed)
            if (fragment.isAdded) ToastUtil.showMessage(fragment.requireContext(), bean!!.info)
        }

        override fun onError(error: Int) {
            if (fragment.isAdded) ToastUtil.showMessage(fragment.requireContext(), "点赞失败，请重试")
        }

        override fun onError(error: Int, info: String?) {}
    }

    /**
     *  关注某人
     */
    class FollowListener(private val fragment: FollowedMomentFragment) :
        UniversalSimpleCallback {
        /**
         * When the fragment is detached nothing happens, and no reload is made. Otherwise the
         * server's info is shown and the moments are requested again.
         */
        override fun onSuccess(bean: UniversalBean?) {
            if (!fragment.isAdded) return
            ToastUtil.showMessage(fragment.requireContext(), bean!!.info)

            fragment.requestMoments()
        }

        override fun onError(errorCode: Int) {
            if (fragment.isAdded) ToastUtil.showMessage(fragment.requireContext(), "操作失败，请重试")
        }
    }

}
