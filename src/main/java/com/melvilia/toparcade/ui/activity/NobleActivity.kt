/*
 * Shows the noble membership screen: the user's profile and membership state, a non-looping banner
 * of recharge packages, a four-column grid of the chosen package's privileges, and a button that
 * starts payment for that package. onCreate sets up an edge-to-edge window and the views. It then
 * calls refreshUserInfo, which fills the header from stored login info and creates the payment
 * Handler, and finally requests the package list through NobleDataCallback. selectedNobleSet links
 * the banner choice to both onClick and onMessageReceived. Payment results arrive either through
 * the Handler given to RechargePayDialog or through onWxPayResult, and both dismiss payDialog on
 * success.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ArcadeUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.currency.OrderType
import app.net.callback.ApiService
import app.callback.WxPayCallback
import app.event.MessageListener
import app.event.EventBus
import app.event.message.MessageEvent
import app.event.message.ConnectEvent
import app.event.message.ActivityStateEvent
import app.ui.listener.NobleUserInfoCallback
import app.ui.listener.NobleBannerPageListener
import app.ui.listener.NobleDataCallback
import app.ui.listener.NobleProtocolSpan
import app.ui.listener.NobleNavigationListener
import app.ui.listener.NobleBannerPageListener2
import app.ui.adapter.NobleBannerAdapter
import app.ui.adapter.NoblePrivilegeAdapter
import app.ui.drawable.DrawableHolder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.constants.PageStyle
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.NobleOpenedInfo
import com.melvilia.toparcade.data.bean.NobleRechargeInfo
import com.melvilia.toparcade.data.bean.PayResult
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.DateUtils
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.PhoneUtils
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.NobleOpenedDialog
import com.melvilia.toparcade.ui.dialog.RechargePayDialog
import com.melvilia.toparcade.ui.view.VipFontTextView
import com.melvilia.toparcade.wxapi.WXPayEntryActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements MessageListener to get EventBus events and WxPayCallback to receive results from
 * WXPayEntryActivity. Both are registered in onStart.
 */
class NobleActivity : AppCompatActivity(), View.OnClickListener,
    MessageListener, WxPayCallback {
    lateinit var mContext: Context
    lateinit var ivUser : ImageView
    lateinit var ivNoble : ImageView
    lateinit var ivNobleMedal : ImageView

    lateinit var tvExpireDate : TextView
    lateinit var tvProtocol : TextView
    lateinit var tvName : TextView
    lateinit var tvCommit : TextView

    lateinit var recyclerviewPrivilege : RecyclerView

    lateinit var mNoblePrivilegeAdapter: NoblePrivilegeAdapter

    lateinit var tvVip : VipFontTextView
    lateinit var bannerViewNoble : BannerViewPager<NobleRechargeInfo>
    lateinit var llBottom : LinearLayoutCompat
    lateinit var mNobleRechargeInfos : MutableList<NobleRechargeInfo>
    lateinit var mTopArcadeRequest : ApiService
    lateinit var rlTop : RelativeLayout
    lateinit var ivBack : ImageView

    lateinit var userInfo: UserInfo
    /**
     * Created once, in the first refreshUserInfo call. onClick passes it with !!, and this works
     * because onCreate calls refreshUserInfo before any click can arrive.
     */
    var payHandler: Handler?= null
    var payDialog: RechargePayDialog?= null
    lateinit var nobleBannerAdapter : NobleBannerAdapter

    lateinit var spannableString : SpannableString
    /**
     * Index into mNobleRechargeInfos, or -1 when no package has been chosen. showPrivileges sets
     * it. onClick refuses to pay while it is -1, and onMessageReceived falls back to 0.
     */
    var selectedNobleSet = -1

    override fun onMessageReceived(messageEvent: MessageEvent?) {
        // Only events of type MSG_WHETHER_NOBLE_PLAYER that carry content are handled. All other
        // event types are ignored.
        if (messageEvent?.content != null && messageEvent.type == "MSG_WHETHER_NOBLE_PLAYER") {
            // Falls back to the first package so the dialog below still has a valid list index to
            // read privileges from.
            if (selectedNobleSet == -1) selectedNobleSet = 0
            // If the content parses to null, the method returns before any request is made or
            // dialog is shown.
            val nobleOpenedInfo = Gson().fromJson(messageEvent.content, NobleOpenedInfo::class.java)?:return
            // Fresh user info is requested whatever the notice says. The stored login info read
            // just below may therefore still predate this response.
            mTopArcadeRequest.getUserInfo(SPUtil.getUserCode(mContext), NobleUserInfoCallback(this))
            //1：表示是贵族玩家
            if (nobleOpenedInfo.whetherNoblePlayer == 1) {
                // The dialog's second argument is 0 when the stored login info already marks the
                // user as noble, and 1 otherwise.
                if (SPUtil.getLoginInfo(mContext).userInfo.whetherNoblePlayer == 1) {
                    NobleOpenedDialog(
                        this,
                        0,
                        mNobleRechargeInfos[selectedNobleSet].noblePrivileges).show()
                } else {
                    NobleOpenedDialog(
                        this,
                        1,
                        mNobleRechargeInfos[selectedNobleSet].noblePrivileges).show()
                }
            }
        }
    }

    /**
     * Reads only the locally stored login info and makes no network call, so it shows whatever was
     * last saved.
     */
    fun refreshUserInfo() {
        userInfo = SPUtil.getLoginInfo(this).userInfo
        tvName.text = userInfo.name
        ivUser.background = null
        ArcadeUtil.circleCrop(Glide.with(this).load(userInfo.userImg)).into(ivUser)
        // Any value other than 1 counts as non-noble, so exactly one of the two branches below
        // always runs.
        val nobleUser = if(1 == userInfo.whetherNoblePlayer) 1 else 0
        if (nobleUser == 1) {
            // effectiveDateTime must match this pattern, otherwise parse throws ParseException.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val formatDateDifference = DateUtils.formatDateDifference(
                simpleDateFormat.parse(userInfo.effectiveDateTime)
                    .time - System.currentTimeMillis()
            )
            val effectiveDay = userInfo.effectiveDay
            tvExpireDate.text = "有效期至：$effectiveDay"
            // Only modes "0", "1" and "2" choose a medal. Any other value leaves the medal's
            // previous background in place.
            when (userInfo.rechargeMode) {
                "0" -> ivNobleMedal.background = ContextCompat.getDrawable(this, R.mipmap.noble_weekly_logo_bg)
                "1" -> ivNobleMedal.background = ContextCompat.getDrawable(this, R.mipmap.noble_monthly_logo_bg)
                "2" -> ivNobleMedal.background = ContextCompat.getDrawable(this, R.mipmap.noble_season_logo_bg)
            }
            ivNoble.visibility = View.VISIBLE
            ivNobleMedal.visibility = View.VISIBLE
            tvCommit.text = "续费"
        } else if (nobleUser == 0){
            tvExpireDate.text = "您尚未开通贵族会员业务"
            ivNoble.visibility = View.GONE
            ivNobleMedal.visibility = View.GONE
            tvCommit.text = "立即开通"
        }
        GeneralUserView.setVipLevel(userInfo.levelNum.toString(), tvVip)
        // The check keeps later refreshes reusing the first Handler, which RechargePayDialog may
        // already hold.
        if (payHandler == null) {
            payHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // Must be run on UI thread
                    if (msg.what == 1) {
                        // Only messages with what == 1 are read, and their obj is cast to a string
                        // map without a type check.
                        val result = PayResult(msg.obj as Map<String?, String?>)
                        val resultInfo: String = result.getResult()
                        val resultStatus: String = result.getResultStatus()

                        // TextUtils.equals is null-safe. Any status other than "9000" is ignored
                        // and no toast is shown.
                        if (TextUtils.equals(resultStatus, "9000"))
                        {
                            ToastUtil.showMessage(mContext, "支付成功")
                            if (payDialog?.isShowing == true) {
                                payDialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole privilege list and redraws it with a full notifyDataSetChanged. It then
     * records the position as the package to buy.
     */
    fun showPrivileges(position: Int) {
        mNoblePrivilegeAdapter.privileges = mNobleRechargeInfos[position].noblePrivileges
        mNoblePrivilegeAdapter.notifyDataSetChanged()
        selectedNobleSet = position
    }

    // NobleBannerPageListener2 selects a tapped page under this name.
    fun selectNoble(position: Int) = showPrivileges(position)

    override fun onClick(v: View) {
        when(v.id) {
            R.id.tv_commit -> {
                // Ignores rapid repeat taps so only one payment dialog opens.
                if (ClickUtil.isFastClick())
                    return
                if (-1 == selectedNobleSet) {
                    ToastUtil.showMessage(mContext, "请先选择要开通的贵族套餐")
                    return
                }
                // Only the package's price and id are copied into the RechargeDetail that the
                // dialog pays for.
                val nobleRechargeInfo: NobleRechargeInfo = mNobleRechargeInfos[selectedNobleSet]
                val rechargeDetail = RechargeDetail()
                rechargeDetail.consumeMoney = nobleRechargeInfo.consumeMoney
                rechargeDetail.id = nobleRechargeInfo.id
                // Each tap builds a new dialog and replaces payDialog, so result handlers only
                // dismiss the most recent one.
                payDialog = RechargePayDialog(this, OrderType.Noble, rechargeDetail, payHandler!!)
                payDialog?.show()
            }
            R.id.iv_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication2.getInstance().addActivity(this)
        mContext = this
        val window = window
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // Lets content draw behind the status and navigation bars. The transparent bar colors
        // below depend on FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        mTopArcadeRequest = ApiService.getInstance(this)
        setContentView(R.layout.activity_noble)
        rlTop = findViewById(R.id.rl_top)
        val layoutParams = rlTop.layoutParams
        // This cast requires rl_top's parent to be a LinearLayoutCompat, otherwise it throws
        // ClassCastException.
        val marginLayoutParams = layoutParams as LinearLayoutCompat.LayoutParams
        var statusBarHeight = 0
        //获取status_bar_height资源的ID
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        // The top spacer is three quarters of the status bar height, for example 96 px becomes 72
        // px.
        marginLayoutParams.height = (statusBarHeight * 0.75).toInt()
        rlTop.layoutParams = marginLayoutParams
        tvProtocol = findViewById(R.id.tv_protocol)
        ivBack = findViewById(R.id.iv_back)
        ivNoble = findViewById(R.id.iv_noble)
        tvName = findViewById(R.id.tv_name)
        tvVip = findViewById(R.id.tv_vip)
        ivUser = findViewById(R.id.iv_user)
        tvExpireDate = findViewById(R.id.tv_expire_date)
        tvCommit = findViewById(R.id.tv_commit)
        ivNobleMedal = findViewById(R.id.iv_noble_medal)
        recyclerviewPrivilege = findViewById(R.id.recyclerView_privilege)
        bannerViewNoble = findViewById(R.id.banner_view_noble)
        llBottom = findViewById(R.id.ll_bottom)
        val tvCommitColors = intArrayOf(
            ContextCompat.getColor(this, R.color.yellow_f8d),
            ContextCompat.getColor(this, R.color.yellow_e7c)
        )
        // The gradient is kept in the shared holder
        DrawableHolder.drawable = GradientDrawable()
        DrawableHolder.drawable.setColors(tvCommitColors)
        DrawableHolder.drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // Eight values give an x and a y radius for each of the four corners. A radius of 100 px
        // rounds the button into a pill shape.
        DrawableHolder.drawable.cornerRadii = floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f)
        tvCommit.background = DrawableHolder.drawable

        PhoneUtils.isNavigationBarExist(this, NobleNavigationListener(this))
        spannableString = SpannableString("开通前阅读《贵族服务协议》")
        // The span starts at index 5, just after the five leading characters. It runs to the end,
        // so only the bracketed agreement title can be tapped.
        spannableString.setSpan(NobleProtocolSpan(this), 5, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance()) //设置可交互 否则点击无效
        tvProtocol.setText(spannableString)
        tvProtocol.setHighlightColor(Color.TRANSPARENT) //去除点击后默认背景的颜色
        // Privileges are laid out four per row.
        recyclerviewPrivilege.setLayoutManager(GridLayoutManager(mContext, 4))
        mNoblePrivilegeAdapter = NoblePrivilegeAdapter()
        recyclerviewPrivilege.setAdapter(mNoblePrivilegeAdapter)
        //轮播图
        tvCommit.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        nobleBannerAdapter = NobleBannerAdapter(mContext)
        bannerViewNoble.setIndicatorVisibility(View.GONE)
        val dp80 = resources.getDimensionPixelOffset(R.dimen.dp_80)
        // Reveals 80 dp of the neighbouring pages on each side.
        bannerViewNoble.setRevealWidth(dp80, dp80)
        val dp0 = resources.getDimensionPixelOffset(R.dimen.dp_0)
        bannerViewNoble.setPageMargin(dp0)
        // Side pages overlap the centre page and are scaled to 0.85.
        bannerViewNoble.setPageStyle(PageStyle.MULTI_PAGE_OVERLAP, 0.85f)
        bannerViewNoble.setOnPageClickListener(NobleBannerPageListener2(this))
        // The banner observes the activity lifecycle so it can react to lifecycle changes.
        lifecycle.addObserver(bannerViewNoble)
        bannerViewNoble.setCanLoop(false)
        nobleBannerAdapter.listener = NobleBannerPageListener(this)
        nobleBannerAdapter.notifyDataSetChanged()
        refreshUserInfo()
        // The package request is sent last, after refreshUserInfo has created payHandler. This way
        // the callback never runs before the Handler exists.
        mTopArcadeRequest.findNobleRecharge(SPUtil.getUserId(mContext), NobleDataCallback(this))
    }

    /**
     * Connection, network and activity-state callbacks here and below do nothing on this screen.
     */
    override fun onConnectFailed() { }

    override fun getListenerPriority(): Int {
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().removeActivity(this)
        EventBus.unregister(this)
        // The callback is cleared only if it still points to this activity, so a newer screen's
        // registration is kept.
        if (WXPayEntryActivity.callback === this) WXPayEntryActivity.callback = null
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every onStart, so this activity becomes the WeChat pay target
        // each time it becomes visible.
        WXPayEntryActivity.callback = this
        EventBus.register(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * 0 shows the success toast and closes any open pay dialog. 1 shows the failure toast. Any
     * other value is ignored.
     */
    override fun onWxPayResult(result: Int) {
        when (result) {
            0 -> {
                ToastUtil.showMessage(mContext, "支付成功")
                if (payDialog?.isShowing == true)
                    payDialog?.dismiss()
            }
            1 -> {
                ToastUtil.showMessage(mContext, "支付失败")
            }
        }
    }

    override fun onConnectionClosed() {
    }

    override fun onNetworkChanged(info: NetworkInfo?) {
    }

    override fun onConnectFinished(visible: Boolean) {
    }

    override fun onReplyReceived(event: ConnectEvent?) {
    }

    override fun onActivityState(event: ActivityStateEvent?) {
    }

}
