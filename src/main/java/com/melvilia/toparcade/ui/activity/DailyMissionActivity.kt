/*
 * Shows the signed-in user's daily task screen. It has a header with avatar, VIP and noble marks
 * taken from the saved login info, a task list and a reward button. onCreate binds the views and
 * sets the button to state 1. It then asks ApiService for the day's task, passing a
 * DailyMissionLoadCallback that holds this activity. The reward click branches on
 * mDailyMission.receiveReward: only value 2 sends a claim request, while 1 and 3 just show a
 * toast. The help icon loads text by code into one reused RankTipDialog. The activity adds itself
 * to the application's activityList on create and removes itself on destroy.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.ArcadeUtil
import com.bumptech.glide.Glide
import app.ui.listener.DailyMissionCallback
import app.ui.listener.DailyMissionLoadCallback
import app.ui.adapter.DailyMissionAdapter
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.DailyMission
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.RankTipDialog
import com.melvilia.toparcade.ui.view.VipFontTextView
import app.callback.UniversalMessageCallback
import app.net.callback.ApiService

/**
 * Handles clicks for the back icon, help icon and reward button itself, instead of using a
 * separate listener for each view.
 */
class DailyMissionActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mTopArcadeRequest: ApiService
    lateinit var tvStatus: AppCompatTextView
    lateinit var tvProcess: AppCompatTextView
    lateinit var seekBar: AppCompatSeekBar
    lateinit var tvGetReward: AppCompatTextView
    lateinit var tvVip: VipFontTextView
    var missionState: Int = 0 //任务状态，1：未完成任务(领取奖励以及未领取按钮背景为灰色) 2：完成任务 未领取奖励 (领取奖励按钮可点击，背景色为渐变色) 3：完成任务，领取奖励 (按钮背景颜色为灰色)
    /**
     * While this is null, the reward click returns before doing anything.
     */
    var mDailyMission: DailyMission? = null
    lateinit var ivBack: ImageView
    lateinit var ivUser: ImageView
    lateinit var ivNoble: AppCompatImageView
    lateinit var recycler: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val window: Window = window
        // Clearing the translucent flags lets the layout flags below, together with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, take effect, so the transparent bar colours apply and
        // content draws behind both system bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        MyApplication2.getInstance().activityList.add(this)

        setContentView(R.layout.activity_daily_mission)
        // mContext must be set before ApiService.getInstance and every later use of it in this
        // class.
        mContext = this
        mTopArcadeRequest = ApiService.getInstance(mContext)

        ivBack = findViewById(R.id.iv_back)
        rlTop = findViewById(R.id.rl_top)
        ivUser = findViewById(R.id.iv_user)
        tvVip = findViewById(R.id.tv_vip)
        tvStatus = findViewById(R.id.tv_status)
        tvProcess = findViewById(R.id.tv_process)
        ivNoble = findViewById(R.id.iv_noble)
        tvGetReward = findViewById(R.id.tv_get_reward)
        recycler = findViewById(R.id.recycler)
        seekBar = findViewById(R.id.seekBar)
        ivTitleRightBtn = findViewById(R.id.iv_title_right_btn)
        tvMissionContent = findViewById(R.id.tv_mission_content)
        // Disabled so the user cannot drag it; it only shows progress.
        seekBar.isEnabled = false
        rlTop = findViewById(R.id.rl_top)
        // The cast requires rl_top to sit inside a LinearLayoutCompat; any other parent throws
        // ClassCastException here.
        val params = rlTop.layoutParams as LinearLayoutCompat.LayoutParams
        // Returns 0 when the platform has no such dimension, which leaves statusBarHeight at 0 and
        // collapses the spacer.
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight =
                resources.getDimensionPixelSize(resourceId)
        }
        // For example, a 96 px status bar gives a 72 px spacer (96 × 0.75), truncated toward zero
        // for odd sizes.
        params.height = (statusBarHeight * 0.75).toInt()
        rlTop.layoutParams = params
        // The button starts grey and "未完成" until task data is applied.
        updateRewardButton(1) //根据任务状态修改领取奖励按钮的背景颜色
        ivBack.setOnClickListener(this)
        tvGetReward.setOnClickListener(this)
        ivTitleRightBtn.setOnClickListener(this)

        // Returning false stops the list from scrolling vertically on its own.
        recycler.layoutManager = object : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mDailyMissionAdapter = DailyMissionAdapter()
        recycler.adapter = mDailyMissionAdapter
        // Header data comes from the locally stored login, not from the network. The avatar load
        // goes through ArcadeUtil's request options before Glide binds it to ivUser.
        mUserInfo = SPUtil.getLoginInfo(mContext).userInfo
        ArcadeUtil.applyRequestOptions(
            Glide.with(mContext)
                .load(mUserInfo.userImg)
        ).into(ivUser)
        // Both values are passed as strings, so a null field becomes the text "null".
        GeneralUserView.setVipLevel(mUserInfo.levelNum.toString(), tvVip)

        GeneralUserView.setNobleWithWing(
            mUserInfo.whetherNoblePlayer.toString(),
            ivNoble
        )
        // The query is keyed by the stored user id. The callback receives this activity so it can
        // update the views when the result arrives.
        mTopArcadeRequest.findDayTask(
            SPUtil.getUserId(mContext), DailyMissionLoadCallback(
                this@DailyMissionActivity
            )
        )
    }

    lateinit var mDailyMissionAdapter: DailyMissionAdapter
    lateinit var mUserInfo: UserInfo

    /**
     * 根据日任务的满足状态修改领取奖励按钮的背景色
     *
     * @param state 当前任务的完成状态， 1：未完成(背景色为灰色) 2：领取奖励状态(按钮可点击，背景色为橙色) 3：已领取(背景色为灰色)
     */
    fun updateRewardButton(state: Int) {
        // Each branch builds a fresh GradientDrawable, stores it in the shared
        // DrawableHolder.drawable, and sets it as the button background. States 1 and 3 differ
        // only in text. Any other value leaves the button unchanged.
        when (state) {
            1 -> {
                val colors1 = intArrayOf(
                    getColor(R.color.grey_f0),  // 起点颜色
                    getColor(R.color.grey_f0) // 终点颜色
                )
                // Every call replaces whatever DrawableHolder.drawable held before, so the holder
                // reflects the latest button state.
                DrawableHolder.drawable = ArcadeUtil.newGradientDrawable(colors1, "colors")
                DrawableHolder.drawable.colors = colors1
                DrawableHolder.drawable.orientation =  GradientDrawable.Orientation.LEFT_RIGHT
                // 设置圆角半径
                DrawableHolder.drawable.cornerRadii = floatArrayOf(
                    100f, 100f, // 左上角圆角半径
                    100f, 100f, // 右上角圆角半径
                    100f, 100f, // 右下角圆角半径
                    100f, 100f  // 左下角圆角半径
                )
                tvGetReward.background = DrawableHolder.drawable
                tvGetReward.setTextColor(getColor(R.color.text_color9))
                tvGetReward.text = "未完成"
            }

            2 -> {
                val colors = intArrayOf(
                    getColor(R.color.yellow_ff9),  // 起点颜色
                    getColor(R.color.yellow_ff8) // 终点颜色
                )
                DrawableHolder.drawable = ArcadeUtil.newGradientDrawable(colors, "colors")
                DrawableHolder.drawable.colors = colors
                DrawableHolder.drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                // 设置圆角半径
                DrawableHolder.drawable.cornerRadii = floatArrayOf(
                    100f, 100f, // 左上角圆角半径
                    100f, 100f, // 右上角圆角半径
                    100f, 100f, // 右下角圆角半径
                    100f, 100f  // 左下角圆角半径
                )
                tvGetReward.background = DrawableHolder.drawable
                tvGetReward.setTextColor(Color.WHITE)
                tvGetReward.text = "领取奖励"
            }

            3 -> {
                val colors2 = intArrayOf(
                    getColor(R.color.grey_f0),  // 起点颜色
                    getColor(R.color.grey_f0) // 终点颜色
                )
                DrawableHolder.drawable = ArcadeUtil.newGradientDrawable(colors2, "colors")
                DrawableHolder.drawable.colors = colors2 // 设置渐变颜色
                DrawableHolder.drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                // 设置圆角半径
                DrawableHolder.drawable.cornerRadii = floatArrayOf(
                    100f, 100f, // 左上角圆角半径
                    100f, 100f, // 右上角圆角半径
                    100f, 100f, // 右下角圆角半径
                    100f, 100f  // 左下角圆角半径
                )
                tvGetReward.background = DrawableHolder.drawable
                tvGetReward.setTextColor(getColor(R.color.text_color9))
                tvGetReward.text = "已领取"
            }
        }
    }

    lateinit var ivTitleRightBtn: AppCompatImageView
    lateinit var tvMissionContent: AppCompatTextView
    lateinit var mContext: Context
    var rankTipDialog: RankTipDialog? = null
    lateinit var rlTop: RelativeLayout

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtil.isFastClick()) return
        when (v.id) {
            R.id.iv_back -> finish()
            // Fetches the task description text by this code and shows it in the dialog.
            R.id.iv_title_right_btn -> mTopArcadeRequest.getDataInfoByCode(
                "D0028",
                object : UniversalMessageCallback {
                    override fun onSuccess(universalBean: UniversalBean?) {
                        // Handle the success response
                        if (rankTipDialog == null) {
                            rankTipDialog = RankTipDialog(
                                mContext
                            )
                        }
                        rankTipDialog!!
                            .setTitleText("任务说明")
                            .setContentText(universalBean!!.data.toString())
                        rankTipDialog!!.show()
                    }

                    // Both error paths are empty, so a failed load shows no dialog and no message.
                    override fun onError(code: Int) {
                    }

                    override fun onError(i: Int, reason: String?) {}
                })

            R.id.tv_get_reward -> {
                val mission = mDailyMission ?: return // 如果任务为空，直接返回
                // The values match updateRewardButton's states: 1 is not done, 2 is claimable and
                // 3 is already claimed. Other values do nothing.
                when (mission.receiveReward) {
                    1 -> {
                        ToastUtil.showMessage(mContext, "今日任务未完成")
                    }

                    2 -> {
                        // Only this branch touches the network. The callback gets this activity so
                        // it can act on the reply.
                        mTopArcadeRequest.receiveDayTaskReward(
                            SPUtil.getUserId(mContext), DailyMissionCallback(this)
                        )
                    }

                    3 -> {
                        ToastUtil.showMessage(mContext, "已领取")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the add made in onCreate so the list keeps no reference to a destroyed activity.
        MyApplication2.getInstance().activityList.remove(this)
    }
}
