/*
 * Shows a lottery competition screen with two pager tabs, a settlement countdown and a join
 * button. onCreate sets up an edge-to-edge window and sizes the top spacer from the status bar
 * height. It then wires the join dialog, the tab listener and the pager adapter, and finally
 * requests competition data for the logged-in user through a callback holding this activity.
 * startSettleCountdown picks the day or week settle time by currentTab and hands it to
 * startCountdown, which cancels any previous timer before starting a new one and closes the screen
 * when time runs out. The timer and the entry in the application's activity list are released in
 * onDestroy.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.net.callback.ApiService
import app.ui.home.LotteryCompleteFragment
import app.ui.home.LotteryCompleteFragment2

import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.LotteryCompeteInfo
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.DateUtils
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.dialog.LotteryCompeteJoinDialog

import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.listener.LotteryCompetePagerAdapter
import app.ui.listener.LotteryInfoCallback
import app.ui.listener.LotteryJoinClickListener
import app.ui.listener.LotteryTabSelectedListener

/**
 * Acts as its own click listener for the back, rule and join views, and is passed into the tab
 * listener, pager adapter, join listener and data callback it builds.
 */
class LotteryCompeteActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mContext: Context//上下文
    lateinit var mTopArcadeRequest: ApiService
    lateinit var mUserInfo: UserInfo
    lateinit var ivBack: ImageView
    lateinit var rlTop: RelativeLayout

    lateinit var ivTitleRightBtn: AppCompatImageView
    lateinit var rlJoin: RelativeLayout
    lateinit var joinDialog: LotteryCompeteJoinDialog

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var tabTitles: Array<String>
    /**
     * The order of fragments (day first, then week) matches tabTitles, which the countdown label
     * indexes by the pager's current item.
     */
    lateinit var fragments: ArrayList<Fragment>

    lateinit var tvTime: AppCompatTextView
    lateinit var tvRewardPool: AppCompatTextView
    lateinit var tvJoin: AppCompatTextView
    lateinit var tvJoined: AppCompatTextView

    lateinit var dayFragment: LotteryCompleteFragment
    lateinit var weekFragment: LotteryCompleteFragment2

    /**
     * Stays null until assigned; while it is null, startSettleCountdown and the join click return
     * without doing anything.
     */
    var lotteryCompeteInfo: LotteryCompeteInfo? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * In startSettleCountdown, 0 selects the day settle time and 1 the week settle time; any other
     * value starts no countdown.
     */
    var currentTab = 0;


    /**
     * Counts down to a time in the form yyyy-MM-dd HH:mm:ss. A null or empty time returns at once
     * and leaves any running timer untouched, and a string that does not parse throws from parse.
     */
    fun startCountdown(time: String?) {
        if (TextUtils.isEmpty(time)) {
            return
        }
        // Cancelling the old timer first keeps two timers from both writing tvTime and both
        // calling finish.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        val nowTime = System.currentTimeMillis() //当前系统时间
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val start = sdf.parse(time)!!.time
        // Despite its name, this holds milliseconds. A target 90,000 ms ahead gives a 90-second
        // countdown that ticks every 1000 ms; a target already past gives zero or less, and
        // onFinish then closes the screen right away.
        val seconds = start - nowTime
        countDownTimer = object : CountDownTimer(seconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label uses the current page's title and the whole seconds left; for example,
                // 90,500 ms left passes 90 to DateUtils.getMinuteAndSecond2.
                tvTime.text = String.format(
                    mContext?.resources!!.getString(R.string.lottery_compete_remaining_time),
                    tabTitles[viewPager.currentItem],
                    DateUtils.getMinuteAndSecond2((millisUntilFinished / 1000).toInt())
                )
            }

            override fun onFinish() {
                // When the countdown ends, the activity closes itself.
                finish()
            }
        }.start()
    }

    fun startSettleCountdown() {
        lotteryCompeteInfo ?: return
        when (currentTab) {
            0 -> startCountdown(lotteryCompeteInfo!!.daySettleNodeText)
            1 -> startCountdown(lotteryCompeteInfo!!.weekSettleNodeText)
        }

    }

    override fun onClick(v: View) {
        // Clicks that ClickUtil judges too quick are dropped before dispatch.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_title_right_btn -> {
                ActivityHelper.toLotteryCompeteRuleActivity(mContext!!)
            }
            R.id.rl_join -> {
                //弹窗显示
                lotteryCompeteInfo ?: return

                // The dialog opens only when isJoin is not 1; otherwise the click does nothing.
                if(lotteryCompeteInfo!!.isJoin!=1){
                    joinDialog.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        this@LotteryCompeteActivity.window.let { it ->
            it.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            // Layout flags let the content draw under the transparent status and navigation bars.
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT
        }
        // Registered in the application's activity list here and removed again in onDestroy.
        MyApplication2.getInstance().activityList.add(this)
        setContentView(R.layout.activity_lottery_compete)
        mContext = this
        // Replaces the flags set above, so from here on only the light status bar and the
        // layout-fullscreen flag apply.
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mTopArcadeRequest = ApiService.getInstance(mContext)
        tabTitles = arrayOf("日榜", "周榜")

        dayFragment = LotteryCompleteFragment()
        weekFragment = LotteryCompleteFragment2()


        ivBack = findViewById(R.id.iv_back)
        rlTop = findViewById(R.id.rl_top)
        ivTitleRightBtn = findViewById(R.id.iv_title_right_btn)
        rlJoin = findViewById(R.id.rl_join)
        viewPager = findViewById(R.id.viewpager)
        tabLayout = findViewById(R.id.tabLayout)
        tvTime = findViewById(R.id.tv_time)
        tvRewardPool = findViewById(R.id.tv_reward_pool)
        tvJoin = findViewById(R.id.tv_join)
        tvJoined = findViewById(R.id.tv_joined)
        rlTop = findViewById(R.id.rl_top)

        // The cast needs rl_top's parent to be a LinearLayoutCompat. The spacer gets three
        // quarters of the status bar height, for example 96 px becomes 72 px, and 0 when the
        // platform dimension is not found.
        val params = rlTop.layoutParams as LinearLayoutCompat.LayoutParams
        val statusBarHeightId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0
        val marginTop = (statusBarHeight * 0.75).toInt()
        params.height = marginTop
        rlTop.layoutParams = params

        joinDialog = LotteryCompeteJoinDialog(mContext!!)
        joinDialog.setDialogButtonOnclickListener(LotteryJoinClickListener(this))

        ivBack.setOnClickListener(this)
        ivTitleRightBtn.setOnClickListener(this)
        rlJoin.setOnClickListener(this)


        // Login info must already be stored; its userId is used by the request at the end of
        // onCreate.
        mUserInfo = SPUtil.getLoginInfo(mContext).userInfo

        tabLayout.addOnTabSelectedListener(LotteryTabSelectedListener(this))

        fragments = ArrayList<Fragment>()
        fragments.add(dayFragment)
        fragments.add(weekFragment)

        viewPager.adapter = LotteryCompetePagerAdapter(this, supportFragmentManager)
        // With autoRefresh set to false, the tabs are built once from the adapter and are not
        // rebuilt when the adapter changes.
        tabLayout.setupWithViewPager(viewPager, false)
        // This request is sent last, after every view, the dialog and the pager are in place.
        mTopArcadeRequest!!.queryMyOutbillMatch(mUserInfo!!.userId, 0, LotteryInfoCallback(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onTick from writing to views of a destroyed activity and stops
        // onFinish from calling finish again.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        MyApplication2.getInstance().activityList.remove(this)
    }
}
