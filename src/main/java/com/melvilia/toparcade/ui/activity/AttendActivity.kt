/*
 * Runs the daily sign-in screen. onCreate builds a gradient header and a four-column grid that
 * does not scroll, shows the stored coin balance, asks the server for the sign-in rewards through
 * AttendInfoLoadCallback, and prepares the rewarded-video ad request. Tapping the sign-in button
 * either signs in, or, once today is signed, shows or loads a reward video while today's watch
 * quota lasts. attendInfo is the state that onClick reads to pick between those paths. Balance
 * updates pushed over the event bus are written back to the stored login info and then
 * redisplayed.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.net.NetworkInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import app.callback.UniversalMessageCallback
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent

import app.ui.listener.AttendInfoLoadCallback
import app.ui.listener.AttendRewardVideoListener
import app.ui.listener.AttendShapeUpdater
import app.ui.listener.HeaderSpanSizeLookup
import app.ui.adapter.AttendAdapter
import app.ui.drawable.DrawableHolder

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.AttendInfo
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.PhoneUtils
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.AttendSuccessDialog

class AttendActivity : BaseActivity(), View.OnClickListener, MessageListener {
    lateinit var recyclerView: RecyclerView
    lateinit var tvAttend: AppCompatTextView
    lateinit var adSlot : AdSlot
    lateinit var llMid: LinearLayoutCompat
    lateinit var llTop: LinearLayoutCompat
    lateinit var llShape: LinearLayoutCompat
    lateinit var tvAttendHint: AppCompatTextView
    lateinit var tvCoin: AppCompatTextView
    lateinit var rlAttend: RelativeLayout
    lateinit var tvWatchLeftNum: TextView

    /**
     * Filled from the real display metrics in onCreate. Only screenHeight is read here, to size
     * the top header.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    lateinit var mAttendAdapter: AttendAdapter

    lateinit var ttAdNative: TTAdNative

    /**
     * Holds an ad ready to be shown. It is set back to null as soon as it is shown, so each ad
     * plays once and the next tap loads a new one.
     */
    var rewardVideoAd: TTRewardVideoAd? = null
    var userInfo: UserInfo? = null
    /**
     * onClick reads todaySign, the watch counts and userSignSum from here. Until new data replaces
     * it, it holds whatever AttendInfo() starts with.
     */
    var attendInfo: AttendInfo = AttendInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing, none of the views, listeners, registrations or the
        // ad setup below are created.
        if (isFinishing) return

        //获取屏幕宽高像素
        val displayMetrics = DisplayMetrics()
        // getRealMetrics counts the status and navigation bar areas too, so these are full
        // physical screen pixels.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        Logger.d("screenWidth = $screenWidth ,screenHeight = $screenHeight")
        setStatusBarLight(false)

        inflateContent(R.layout.activity_attend)
        titleView!!.text = "每日签到"

        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.white))
        val white = getDrawable(R.mipmap.arrow_left_white)
        iv_back.setImageDrawable(white)

        // One drawable instance backs both the title bar and rlTop, so the gradient looks
        // continuous across them.
        val brshFront = getDrawable(R.drawable.color_blue_gradient)!!
        titleBar.background = brshFront
        rlTop.background = brshFront

        // Added here and removed again in onDestroy.
        MyApplication2.getInstance().activityList.add(this)

        // Registers for onMessageReceived; onDestroy removes this listener.
        EventBus.register(this)

        llMid = findViewById(R.id.ll_mid)
        recyclerView = findViewById(R.id.recyclerView1)
        tvAttend = findViewById(R.id.tv_attend)
        llTop = findViewById(R.id.ll_top)
        llShape = findViewById(R.id.ll_shape)
        tvAttendHint = findViewById(R.id.tv_attend_hint)
        tvCoin = findViewById(R.id.tv_coin)
        rlAttend = findViewById(R.id.rl_attend)
        tvWatchLeftNum = findViewById(R.id.tv_watch_left_num)

        val black1 = getColor(R.color.white)
        llMid.background = DrawableHolder.createRoundedColor(black1, 50f)
        rlAttend.background = DrawableHolder.createGradient(
            100f, intArrayOf(
                getColor(R.color.yellow_ff9),
                getColor(R.color.yellow_ff8)
            )
        )

        // Posting defers the updater until tvAttend has been attached and laid out on the main
        // thread.
        val updater = AttendShapeUpdater(this)
        tvAttend.post(updater)
        rlAttend.setOnClickListener(this)

        // The header is 30% of the real screen height; for example, a 2400 px screen gives 2400 ×
        // 0.3 = 720 px.
        var layoutParams = llTop.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = (screenHeight * 0.3).toInt()
        llTop.layoutParams = layoutParams

        // Four spans per row, with HeaderSpanSizeLookup choosing each item's span. Vertical
        // scrolling is switched off, so the grid lays out only what fits.
        val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup()
        recyclerView.layoutManager = gridLayoutManager

        mAttendAdapter = AttendAdapter()
        recyclerView.adapter = mAttendAdapter


        // This call must come before the AdSlot is built, because it sets userInfo, which
        // setUserID dereferences with !!.
        refreshCoinBalance()
        // The reward list is delivered to AttendInfoLoadCallback, which is given this activity.
        topArcadeRequest.listSignRewards(
            SPUtil.getUserId(this),
            AttendInfoLoadCallback(this)
        )

        //获取TTAdNative对象，用于请求广告
        ttAdNative = TTAdSdk.getAdManager().createAdNative(applicationContext)

        //创建广告请求参数AdSlot
        adSlot = AdSlot.Builder()
            .setCodeId("948503064") //广告位id
            .setUserID(userInfo!!.userId)
            .setMediaExtra("android") //扩展参数
            .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
            .setExpressViewAcceptedSize(500f, 500f) //期望模板广告view的size,单位dp
            .setAdLoadType(TTAdLoadType.LOAD) //标注此次广告请求为预加载还是实时加载
            .build()

        // Starts the OAID lookup, whose result is passed to a listener that ignores it.
        tounionDevicInfo()
    }



    /**
     * Returns an empty string for any OAID it receives.
     */
    class OaidEmptyListener : PhoneUtils.OAidListener {
        override fun getOAID(oaid: String): String {
            return ""
        }
    }

    private fun tounionDevicInfo() {
        PhoneUtils.getOAId(this, OaidEmptyListener())
    }

    /**
     * Undoes the activity-list and event-bus registrations from onCreate and drops any pending ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
        EventBus.listeners.remove(this)
        rewardVideoAd = null
    }

    /**
     * Reloads the login info from SPUtil, replaces userInfo and shows its coin balance. If the
     * stored login info has no user info, the !! throws.
     */
    fun refreshCoinBalance()
    {
        val loginInfo = SPUtil.getLoginInfo(this)
        userInfo = loginInfo.getUserInfo()
        tvCoin.setText("" + userInfo!!.getCoinBalance())
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_attend -> {
                // A todaySign of 1 means today is already signed, so the tap goes to the video
                // path; any other value sends a sign-in request.
                if (attendInfo.todaySign == 1)
                {

                    // Videos left = maxTimesOfday − alreadyWatchedTimes. For example, 5 − 3 = 2
                    // allows a video, while 5 − 5 = 0 shows the used-up toast.
                    if (attendInfo.maxTimesOfday - attendInfo.alreadyWatchedTimes > 0)
                    {
                        // Asks for the ad SDK's permissions, if needed, before any ad is shown or
                        // loaded.
                        TTAdSdk.getAdManager().requestPermissionIfNecessary(this)
                        if (rewardVideoAd != null)
                        {
                            //展示广告，并传入广告展示的场景
                            rewardVideoAd!!.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test")
                            // Cleared so the same ad is never shown twice; the next tap loads a
                            // fresh one.
                            rewardVideoAd = null
                        }
                        else
                        {
                            //请求广告
                            ttAdNative.loadRewardVideoAd(adSlot, AttendRewardVideoListener(this))
                        }

                    }
                    else
                    {
                        ToastUtil.showMessage(this, "今日观看视频次数已用完")
                    }
                }
                else
                {
                    topArcadeRequest.signIn(
                        SPUtil.getUserId(this),
                        object : UniversalMessageCallback {
                            override fun onSuccess(universalBean: UniversalBean) {
                                // Before the increment, userSignSum indexes today's reward. For
                                // example, 2 reads attendDaysInfos[2]; it then becomes 3, and
                                // attendDaysInfos[3] gives tomorrow's reward. When it reaches 7,
                                // the next reward is "-1" and index 7 is not read. The list needs
                                // at least userSignSum + 1 entries.
                                val dayInfo = attendInfo.attendDaysInfos[attendInfo.userSignSum]
                                attendInfo.userSignSum++
                                val nextRewardNum = if (attendInfo.userSignSum == 7) "-1"
                                else attendInfo.attendDaysInfos[attendInfo.userSignSum].rewardNum.toString()
                                val attendSuccessDialog = AttendSuccessDialog(this@AttendActivity)
                                attendSuccessDialog.setObtainCoinText(dayInfo.rewardNum.toString()).setHintCoinText(nextRewardNum)
                                // The dialog is shown only while the activity is not finishing,
                                // because the callback may arrive after the user leaves.
                                if (!isFinishing) attendSuccessDialog.show()


                                // Fetches the rewards again, so the screen shows the server's
                                // state after this sign-in.
                                topArcadeRequest.listSignRewards(
                                    SPUtil.getUserId(this@AttendActivity),
                                    AttendInfoLoadCallback(this@AttendActivity)
                                )
                            }

                            override fun onError(errorCode: Int) {
                                ToastUtil.showMessage(this@AttendActivity, "签到失败，请稍后重试")
                            }
                            // The message is dropped; both error forms show the same toast.
                            override fun onError(errorCode: Int, msg: String) = onError(errorCode)
                        })
                }

            }
            else -> {}
        }
    }

    override fun onConnectFailed() {}

    override fun onConnectionClosed() {}

    override fun onReplyReceived(connectEvent: ConnectEvent) {}

    override fun onMessageReceived(messageEvent: MessageEvent?) {
        val key = messageEvent?.type
        val content = messageEvent?.content
        // Messages without content are ignored, whatever their type.
        if (content == null) return
        when (key) {
            "MSG_BALANCE_GOLD" -> {
                // The pushed balance is parsed as an Int (non-numeric content throws) and saved
                // into the stored login info as JSON. refreshCoinBalance then reads the new value
                // back from storage.
                var loginInfo = SPUtil.getLoginInfo(this)
                loginInfo.getUserInfo().setCoinBalance(content.toInt())
                SPUtil.saveLoginInfo(this, Gson().toJson(loginInfo))
                refreshCoinBalance()
            }
        }
    }

    override fun onActivityState(activityStateEvent: ActivityStateEvent) {}

    /**
     * Returns a fixed priority of 0 to the event bus.
     */
    override fun getListenerPriority(): Int {
        return 0
    }

    override fun onNetworkChanged(networkInfo: NetworkInfo) {}

    override fun onConnectFinished(isVisible: Boolean) {}

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
