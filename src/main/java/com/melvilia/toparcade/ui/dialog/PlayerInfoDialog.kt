/*
 * Shows another user's profile and lets the viewer follow or unfollow them. onCreate builds the
 * frame, wires the follow button and requests the profile for the viewer and target ids. On
 * success, showInfo fills in the name, signature, VIP level, noble avatar and follow label.
 * isFollowed, copied from the profile, is the shared state: onClick sends it unchanged, flips it
 * only when the server confirms, relabels the button and passes the new value to the listener set
 * by setFollowOrUnFollowUserListener.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.callback.FollowedInfoCallback
import app.callback.IndexCallback
import app.callback.UniversalSimpleCallback
import app.net.callback.ApiService
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.FollowedInfo
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.VipFontTextView

/**
 * 玩家名片: another user's profile with follow / unfollow. The listener gets the new follow state
 * (1 followed, 0 not).
 */
class PlayerInfoDialog(context: Context, private val userId: String) : BaseDialog(context) {
    private var followListener: IndexCallback? = null
    /**
     * This stays 0 until the profile arrives, so a tap before then sends 0, the not-followed
     * state.
     */
    private var isFollowed = 0
    private lateinit var tvFollow: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("玩家信息")
        setDialogContentView(R.layout.dialog_player_info)
        // The button is bound here so that both showInfo and the follow callback can relabel it.
        tvFollow = findViewById(R.id.tv_follow)!!
        tvFollow.setOnClickListener(this)
        ApiService.getInstance(mContext).getUserInfo(SPUtil.getUserId(mContext), userId, object : FollowedInfoCallback {
            override fun onSuccess(followedInfo: FollowedInfo) {
                showInfo(followedInfo)
            }

            override fun onError(code: Int) {
                ToastUtil.showMessage(mContext, "获取用户信息失败")
            }
        })
    }

    fun showInfo(info: FollowedInfo) {
        findViewById<AppCompatTextView>(R.id.tv_user_name)!!.text = info.name
        findViewById<AppCompatTextView>(R.id.tv_user_sign)!!.text = info.userSign
        GeneralUserView.setVipLevel(info.levelId.toString(), findViewById<VipFontTextView>(R.id.tv_level)!!)
        GeneralUserView.setNobleWithoutWing(info.whetherNoblePlayer.toString(), info.userImg,
            findViewById(R.id.iv_user_icon)!!, findViewById<AppCompatImageView>(R.id.tv_noble_corner)!!,
            findViewById(R.id.tv_noble_crown)!!)
        isFollowed = info.isFollowed
        // A value of 1 shows the unfollow label; any other value shows the follow label.
        tvFollow.text = if (isFollowed == 1) "取消关注" else "关注"
    }

    override fun onClick(v: View?) {
        // Clicks on any other view go to BaseDialog's own handler.
        if (v!!.id != R.id.tv_follow) {
            super.onClick(v)
            return
        }
        // As the feeds and the moment detail do, the flag sent is the current state.
        ApiService.getInstance(mContext).followUser(SPUtil.getUserId(mContext), userId, isFollowed, object : UniversalSimpleCallback {
            override fun onSuccess(bean: UniversalBean?) {
                // The state is flipped only on success. With isFollowed 1, the request sent 1 and
                // the state becomes 0. A failed call leaves both the label and the state as they
                // were.
                isFollowed = if (isFollowed == 1) 0 else 1
                tvFollow.text = if (isFollowed == 1) "取消关注" else "关注"
                ToastUtil.showMessage(mContext, bean!!.info)
                // If a listener is set, it hears 1 after a follow and 0 after an unfollow.
                followListener?.onIndexSelected(isFollowed)
            }

            override fun onError(code: Int) {
                ToastUtil.showMessage(mContext, "操作失败，请重试")
            }
        })
    }

    fun setFollowOrUnFollowUserListener(listener: IndexCallback) {
        followListener = listener
    }
}
