/*
 * Shows the signed-in user's personal growth screen: a header with avatar, VIP level and medals
 * taken from stored login info, an overall growth progress bar, and a list of grouped sub-tasks.
 * onCreate binds and styles the views, then calls bindUserInfo, which must run first because it
 * sets userInfo, whose userId requestData2 and receiveReward send. requestData2 fetches the growth
 * data, and its success callback stores it in personalGrowthBean and calls refreshUI. refreshUI
 * sets the progress state and rebuilds dataList, a flat list of group headers and their task rows,
 * for the adapter. Tapping the progress text claims the reward, and the title's right button shows
 * the text fetched for code "D0021" in a reused RankTipDialog.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.PersonalGrowthCallback
import app.callback.UniversalMessageCallback
import app.ui.adapter.PersonalGrowthAdapter
import app.ui.drawable.DrawableHolder
import app.ui.listener.TaskItemClickListener
import app.ui.listener.TaskRewardCallback
import app.util.ArcadeUtil
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.PersonalGrowthBean
import com.melvilia.toparcade.data.bean.SubTaskTitle
import com.melvilia.toparcade.data.bean.TaskItem
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.AppInfoHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.VariousImgUtils
import com.melvilia.toparcade.ui.dialog.RankTipDialog
import com.melvilia.toparcade.ui.view.VipFontTextView

/**
 * Adds itself to the application's activityList in onCreate and removes itself in onDestroy, so
 * the two calls stay paired.
 */
class PersonalGrowthActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var mContext: Context

    /**
     * Stays null until findTaskGrow succeeds, and both onClick and refreshUI check for null, so
     * taps before loading do nothing.
     */
    var personalGrowthBean: PersonalGrowthBean? = null
    /**
     * Assigned only in bindUserInfo; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfo: UserInfo
    lateinit var rlTopBottom: RelativeLayout
    lateinit var llTopTop: LinearLayoutCompat
    lateinit var llProgressStatus: LinearLayoutCompat
    lateinit var ivUser: AppCompatImageView
    lateinit var tvVip: VipFontTextView
    lateinit var ivNoble: AppCompatImageView
    lateinit var ivVMedal: AppCompatImageView
    lateinit var ivNobleMedal: AppCompatImageView
    lateinit var tvProcess: AppCompatTextView
    lateinit var tvCompletedReward: AppCompatTextView
    lateinit var seekBar: AppCompatSeekBar

    lateinit var recycler: RecyclerView
    lateinit var personalGrowthAdapter: PersonalGrowthAdapter
    /**
     * Holds SubTaskTitle headers, each followed by its TaskItem rows. It is cleared and refilled
     * on every refresh and given to the adapter as the same instance.
     */
    var dataList: MutableList<Any> = mutableListOf()

    /**
     * Replaced with a new object for each group in refreshUI, so every header in dataList is a
     * distinct instance; afterwards this field holds the last group's header.
     */
    var subTaskTitle = SubTaskTitle()

    /**
     * Created on the first info tap and reused afterwards, so only its texts change between shows.
     */
    var rankTipDialog: RankTipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is already finishing, setup and registration in activityList are
        // skipped.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)

        mContext = this

        inflateContent(R.layout.activity_personal_growth)

        titleView!!.text = "个人成长"
        setTitleTypeface(Typeface.BOLD)
        titleColor = getColor(R.color.text_color3)

        setRightImageVisible(true)
        ivTitleRightBtn.setBackgroundResource(R.mipmap.tip_black_bg)

        rlTopBottom = findViewById(R.id.rl_top_bottom)
        llTopTop = findViewById(R.id.ll_top_top)
        llProgressStatus = findViewById(R.id.ll_progress_status)
        ivUser = findViewById(R.id.iv_user)
        tvVip = findViewById(R.id.tv_vip)
        ivNoble = findViewById(R.id.iv_noble)
        ivVMedal = findViewById(R.id.iv_v_medal)
        ivNobleMedal = findViewById(R.id.iv_noble_medal)
        val tvRewardTip = findViewById<AppCompatTextView>(R.id.tv_reward_tip)
        tvProcess = findViewById(R.id.tv_process)
        val tvProgressReward = findViewById<AppCompatTextView>(R.id.tv_progress_reward)
        tvCompletedReward = findViewById(R.id.tv_completed_reward)
        recycler = findViewById(R.id.recycler)
        seekBar = findViewById(R.id.seekBar)
        // Disabled so the user cannot drag it; only refreshUI sets its progress.
        seekBar.isEnabled = false

        rlTopBottom.background = DrawableHolder.createGradient(
            intArrayOf(
                getColor(R.color.yellow_fb6),
                getColor(R.color.yellow_f29)
            ), 0f
        )
        llTopTop.background = DrawableHolder.createGradient(
            intArrayOf(
                getColor(R.color.yellow_f96),
                getColor(R.color.yellow_f37)
            ), 30f
        )

        recycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        personalGrowthAdapter = PersonalGrowthAdapter()
        recycler.adapter = personalGrowthAdapter

        val personalGrowthListener = TaskItemClickListener(this)
        personalGrowthAdapter.listener = personalGrowthListener

        tvProcess.setOnClickListener(this)

        // Must come before requestData2, which reads userInfo.userId.
        bindUserInfo()

        requestData2()
    }

    override fun onDestroy() {
        super.onDestroy()

        MyApplication2.getInstance().activityList.remove(this)
    }

    fun bindUserInfo() {
        val loginInfo = SPUtil.getLoginInfo(mContext)
        userInfo = loginInfo.userInfo

        GeneralUserView.setVipLevel(userInfo.levelNum.toString(), tvVip)

        val requestBuilder = Glide.with(mContext)
            .load(userInfo.userImg)
        ArcadeUtil.applyCommonOptions(requestBuilder)
            .into(ivUser)

        val whetherNoblePlayer = userInfo.whetherNoblePlayer
        // The noble icon is shown only when the flag equals 1; any other value hides it.
        if (1 == whetherNoblePlayer) {
            ivNoble.visibility = View.VISIBLE
        } else {
            ivNoble.visibility = View.GONE
        }

        val resId = VariousImgUtils.getVPrivilegeBigImg(userInfo.badgeLevel)
        val requestBuilder2 = Glide.with(mContext).load(resId)
        requestBuilder2.into(ivVMedal)

        // Stays 0 when rechargeMode is not "0", "1" or "2", and that 0 is what gets passed to
        // Glide.
        var resId2 = 0
        when (userInfo.rechargeMode) {
            "0" -> {
                resId2 = R.mipmap.noble_weekly_logo_bg
            }

            "1" -> {
                resId2 = R.mipmap.noble_monthly_logo_bg
            }

            "2" -> {
                resId2 = R.mipmap.noble_season_logo_bg
            }
        }
        val requestBuilder3 = Glide.with(mContext).load(resId2)
        requestBuilder3.into(ivNobleMedal)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps return before super.onClick, so the base class handler does not see
        // them either.
        if (ClickUtil.isFastClick()) {
            return
        }

        super.onClick(v)
        when (v.id) {
            R.id.tv_process -> {
                if (personalGrowthBean != null) {
                    // Only status "1" sends the claim, the state refreshUI labels as claimable. An
                    // empty num is passed to the reward callback.
                    if (personalGrowthBean!!.taskStatus == "1") {
                        receiveReward(personalGrowthBean!!.id, "")
                    }
                }
            }

            R.id.iv_title_right_btn -> {
                // Each tap makes a new request. Both error callbacks are empty, so a failed
                // request shows nothing.
                topArcadeRequest.getDataInfoByCode("D0021", object : UniversalMessageCallback {

                    override fun onSuccess(universalBean: UniversalBean?) {
                        if (rankTipDialog == null) {
                            rankTipDialog = RankTipDialog(mContext)
                        }
                        rankTipDialog!!.setTitleText("成长说明")
                            .setContentText(universalBean!!.data.toString())
                        rankTipDialog!!.show()
                    }

                    override fun onError(code: Int) {
                    }

                    override fun onError(code: Int, message: String?) {
                    }
                })
            }
        }
    }

    /**
     * Sends the claim for taskId under the current userId. The response goes to
     * TaskRewardCallback, which receives this activity and num.
     */
    fun receiveReward(taskId: String, num: String) {
        topArcadeRequest.receiveTaskGrowReward(
            userInfo.userId, taskId, TaskRewardCallback(this, num)
        )
    }

    fun requestData2() {
        Logger.d("requestData()")
        // On success the bean is stored before refreshUI reads it. Errors are ignored, leaving the
        // views as they were inflated.
        topArcadeRequest.findTaskGrow(userInfo.userId, object : PersonalGrowthCallback {
            override fun onSuccess(bean: PersonalGrowthBean) {
                this@PersonalGrowthActivity.personalGrowthBean = bean
                refreshUI()
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }

    private fun refreshUI() {
        Logger.d("refreshUI()")
        if (personalGrowthBean != null) {
            // Status "1" and "2" both fill the bar and hide llProgressStatus, showing the reward
            // text instead. Any other status shows taskRatio and a partial bar.
            if (personalGrowthBean!!.taskStatus == "1") {
                tvProcess.text = "点击领取"
                seekBar.progress = 100
                llProgressStatus.visibility = View.GONE
                tvCompletedReward.text = personalGrowthBean!!.buildRewardText()
            } else if (personalGrowthBean!!.taskStatus == "2") {
                tvProcess.text = "已领取"
                seekBar.progress = 100
                // Only the "2" branch swaps the bar drawable. Status "1" keeps the default
                // drawable at full progress.
                seekBar.progressDrawable = mContext.getDrawable(R.drawable.seek_bar_personal_growth_done)
                llProgressStatus.visibility = View.GONE
                tvCompletedReward.text = personalGrowthBean!!.buildRewardText()
            } else {
                tvProcess.text = personalGrowthBean!!.taskRatio
                // The float conversion avoids integer division, e.g. 3 of 8 gives 0.375 * 100 =
                // 37.5, truncated to 37. When taskNum is 0 the result is NaN or infinity, which
                // toInt turns into 0 or Int.MAX_VALUE, and the SeekBar clamps that to its range.
                seekBar.progress =
                    (personalGrowthBean!!.taskFinishNum.toFloat() / personalGrowthBean!!.taskNum * 100).toInt()
            }

            // Cleared first so repeated refreshes do not append duplicate groups.
            dataList.clear()

            var list: List<TaskItem>
            //v榜单活动
            val subTaskMyVRank = personalGrowthBean!!.subTask.myVrankValue
            // Groups are appended in a fixed order, which is the display order: V rank, moments,
            // invites, recharge, noble, coin games, then daily sign-in. Each header copies
            // actualValue and taskDesc from its sub-task and gets its own icon.
            subTaskTitle = SubTaskTitle()
            subTaskTitle.actualValue = subTaskMyVRank.actualValue
            subTaskTitle.taskDesc = subTaskMyVRank.taskDesc
            subTaskTitle.drawableResId = R.mipmap.personal_growth_v
            dataList.add(subTaskTitle)
            list = subTaskMyVRank.myVrankValue
            for (j in list) {
                dataList.add(j)
            }

            // The moments group, the only one whose header also carries myMomentRule, is left out
            // when the app's metadata value equals "huawei".
            if (AppInfoHelper.getMetaDataFromApp(mContext) != "huawei") {
                //添加动态
                val subTaskMyMoment = personalGrowthBean!!.subTask.myMoment
                subTaskTitle = SubTaskTitle()
                subTaskTitle.actualValue = subTaskMyMoment.actualValue
                subTaskTitle.taskDesc = subTaskMyMoment.taskDesc
                subTaskTitle.myMomentRule = subTaskMyMoment.myMomentRule
                subTaskTitle.drawableResId = R.mipmap.personal_growth_moment
                dataList.add(subTaskTitle)
                list = subTaskMyMoment.myMoment
                for (j in list) {
                    dataList.add(j)
                }
            }

            //邀请好友
            val subTaskMyInvited = personalGrowthBean!!.subTask.myInvited
            subTaskTitle = SubTaskTitle()
            subTaskTitle.actualValue = subTaskMyInvited.actualValue
            subTaskTitle.taskDesc = subTaskMyInvited.taskDesc
            subTaskTitle.drawableResId = R.mipmap.personal_growth_invite
            dataList.add(subTaskTitle)
            list = subTaskMyInvited.myInvited
            for (j in list) {
                dataList.add(j)
            }

            //充值
            val subTaskMyRecharge = personalGrowthBean!!.subTask.myRecharge
            subTaskTitle = SubTaskTitle()
            subTaskTitle.actualValue = subTaskMyRecharge.actualValue
            subTaskTitle.taskDesc = subTaskMyRecharge.taskDesc
            subTaskTitle.drawableResId = R.mipmap.personal_growth_recharge
            dataList.add(subTaskTitle)
            list = subTaskMyRecharge.myRecharge
            for (j in list) {
                dataList.add(j)
            }

            //贵族
            val subTaskMyNoble = personalGrowthBean!!.subTask.myNoble
            subTaskTitle = SubTaskTitle()
            subTaskTitle.actualValue = subTaskMyNoble.actualValue
            subTaskTitle.taskDesc = subTaskMyNoble.taskDesc
            subTaskTitle.drawableResId = R.mipmap.personal_growth_noble
            dataList.add(subTaskTitle)
            list = subTaskMyNoble.myNoble
            for (j in list) {
                dataList.add(j)
            }

            //游戏
            val subTaskMyCoinOperated = personalGrowthBean!!.subTask.myCoinOperated
            subTaskTitle = SubTaskTitle()
            subTaskTitle.actualValue = subTaskMyCoinOperated.actualValue
            subTaskTitle.taskDesc = subTaskMyCoinOperated.taskDesc
            subTaskTitle.drawableResId = R.mipmap.personal_growth_coin
            dataList.add(subTaskTitle)
            list = subTaskMyCoinOperated.myCoinOperated
            for (j in list) {
                dataList.add(j)
            }

            //每日签到
            val subTaskMySign = personalGrowthBean!!.subTask.mySign
            subTaskTitle = SubTaskTitle()
            subTaskTitle.actualValue = subTaskMySign.actualValue
            subTaskTitle.taskDesc = subTaskMySign.taskDesc
            subTaskTitle.drawableResId = R.mipmap.personal_growth_attend
            dataList.add(subTaskTitle)
            list = subTaskMySign.mySign
            for (j in list) {
                dataList.add(j)
            }

            // The adapter gets the same list object, and notifyDataSetChanged rebinds every row,
            // since the list is rebuilt as a whole.
            personalGrowthAdapter.items = dataList
            Logger.d("setData()")
            personalGrowthAdapter.notifyDataSetChanged()
        }
    }
}
