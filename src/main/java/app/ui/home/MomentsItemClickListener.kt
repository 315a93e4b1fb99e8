/*
 * Dispatches taps inside a moments row by the tapped view's id, using position as the index into
 * the fragment's mMoments. Avatar taps open the profile only for the stored user's own moments.
 * Body and reply taps open the moment detail. Follow and like taps call the API and update the UI
 * in their callbacks. Fast repeat taps are dropped before dispatch.
 */
package app.ui.home

import android.text.TextUtils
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
import com.melvilia.toparcade.ui.home.HomeFragment

class MomentsItemClickListener(private val fragment: HomeFragment) : ItemClickCallback {
    override fun onItemClick(view: View, position: Int) {
        if (ClickUtil.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.rl_user_icon -> {
                // Compares the stored user id with the moment's author as text, and
                // TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(
                        SPUtil.getUserId(fragment.requireContext()), fragment.mMoments[position].userId
                    )
                ) {
                    // A tap on another user's avatar does nothing, since only a match acts.
                    ActivityHelper.toUserInfoActivity(fragment.requireContext())
                    return
                }
            }
            // 消息详情界面
            R.id.ll_all, R.id.tv_reply -> {
                ActivityHelper.toMomentDetailActivity(
                    fragment.requireContext(), fragment.mMoments[position].id
                )
            }
            // 点击关注
            R.id.tv_follow -> {
                // A non-zero isFollowed sends 1, and zero sends 0. On success the whole list is
                // reloaded instead of patching this item.
                val isFollow: Boolean = fragment.mMoments[position].isFollowed != 0
                fragment.api().followUser(
                    SPUtil.getUserId(fragment.requireContext()), fragment.mMoments[position].userId,
                    if (isFollow) 1 else 0, object : UniversalSimpleCallback {
                        override fun onSuccess(bean: UniversalBean?) {
                            // Returns before the toast and refresh when the fragment is detached,
                            // because requireContext would throw.
                            if (!fragment.isAdded) return
                            ToastUtil.showMessage(fragment.requireContext(), bean!!.info)
                            fragment.refreshMoments()
                        }

                        override fun onError(code: Int) {
                            if (fragment.isAdded) ToastUtil.showMessage(fragment.requireContext(), "操作失败，请重试")
                        }
                    })
            }
            // 点赞
            R.id.tv_like -> {
                // An isThumbed of 0 sends 1 to like, and any other value sends 0. On success the
                // model and the adapter row both get the same value, at the position captured at
                // tap time.
                val isLike: Boolean = fragment.mMoments[position].isThumbed == 0
                fragment.api().thumbsMoment(
                    SPUtil.getUserId(fragment.requireContext()),
                    fragment.mMoments[position].id, if (isLike) 1 else 0, object : UniversalMessageCallback {
                        override fun onSuccess(bean: UniversalBean?) {
                            // Unlike the toast, these two updates run even if the fragment is no
                            // longer added.
                            fragment.mMoments[position].setIsThumbed(if (isLike) 1 else 0)
                            fragment.mMomentAdapter.updateLikeState(position, if (isLike) 1 else 0)

                            if (fragment.isAdded) ToastUtil.showMessage(fragment.requireContext(), bean!!.info)
                        }

                        override fun onError(code: Int) {
                            if (fragment.isAdded) ToastUtil.showMessage(fragment.requireContext(), "点赞失败，请重试")
                        }

                        // The two-argument error overload shows nothing.
                        override fun onError(code: Int, message: String?) {}
                    }
                )
            }
            R.id.tv_more -> {
                // The label is one-based: a tap on the item at index 2 names the 3rd item,
                // followed by the tapped button's text.
                val string: String = StringBuilder()
                    .append("点击了第").append(position + 1).append("个的")
                    .append((view as TextView).text).toString()
                ToastUtil.showMessage(fragment.requireContext(), string)
            }
        }
    }
}
