/*
 * Runs the launch screen. It draws edge-to-edge under transparent system bars and requests common
 * config. Then it either shows the policy dialog (clearing stored login and stopping there) or
 * starts the SDKs, registers on EventBus and signs in. Sign-in uses the stored WeChat info when it
 * has an openid; otherwise a runnable fires after 2000 ms. As a MessageListener it follows the
 * push connection: a client_bind reply opens the main screen, a failed connect wipes login and
 * push state, and a finished connect binds the account from mLoginInfo.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Color
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.adsdk.core.AdSdkState
import app.net.callback.ApiService
import app.event.MessageListener
import app.event.EventBus
import app.manager.AppDataManager
import app.event.message.ConnectEvent
import app.event.message.ActivityStateEvent
import app.event.message.MessageEvent
import app.ads.AdInitCallback
import app.ui.listener.AppStartPolicyClickListener
import app.ui.listener.AppStartLoginDelayRunnable
import app.ui.listener.AppStartConfigCallback
import app.ui.listener.AppStartLoginListener

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.CIMHelper
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.PolicyDialog

class AppStartActivity : AppCompatActivity(), MessageListener {
    /**
     * Assigned in onCreate before any request is made; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTopArcadeRequest: ApiService
    /**
     * Read by onConnectFinished: while it is null, a finished connect stops push instead of
     * binding an account.
     */
    var mLoginInfo: LoginInfo? = null
    var mPolicyDialog: PolicyDialog? = null
    /**
     * The no-argument Handler uses the looper of the creating thread, here the main thread; its
     * pending runnables are dropped in onDestroy.
     */
    val mHandler = Handler()

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        supportActionBar?.hide()
        val window = window
        //去除半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        //布局延伸到状态栏和导航栏下
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The transparent colors take effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was
        // added just above.
        window.statusBarColor = Color.TRANSPARENT
        //设置虚拟导航栏背景颜色
        window.navigationBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_app_start)
        mTopArcadeRequest = ApiService.getInstance(mContext)
        MyApplication2.getInstance().activityList.add(this)
        // Sent before the consent check, so the config request goes out even while the policy
        // dialog is showing.
        mTopArcadeRequest.getCommonDataInfo(AppStartConfigCallback(this))
        val confirmPolicy = SPUtil.getConfirmPolicy(mContext)
        // Without stored consent, the early return skips SDK setup, EventBus registration and
        // login; onPolicyConfirmed starts the SDKs once consent is given.
        if (!confirmPolicy) {
            mPolicyDialog = PolicyDialog(mContext, R.style.MyDialog)
            mPolicyDialog?.let { dialog ->
                dialog.setClickListener(AppStartPolicyClickListener(this))
                dialog.show()
            }
            SPUtil.clearLoginInfo(this)
            return
        }
        initSdks()
        EventBus.register(this)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "AutoUpdate")
        val wxInfo = SPUtil.getWxLoginInfo(this)
        // A missing stored record and an empty openid both count as not logged in and defer to the
        // runnable after 2000 ms.
        if (wxInfo == null || TextUtils.isEmpty(wxInfo.openid)) {
            mHandler.postDelayed(AppStartLoginDelayRunnable(this), 2000)
        } else {
            // Falls back to "0" when the stored login type is empty.
            var loginType = "0"
            if (!TextUtils.isEmpty(wxInfo.loginType)) {
                loginType = wxInfo.loginType
            }
            mTopArcadeRequest.login(
                wxInfo.nickname,
                wxInfo.openid,
                wxInfo.headimgurl,
                wxInfo.phoneNumber,
                "",
                wxInfo.pid,
                loginType,
                AppStartLoginListener(this)
            )
        }
    }

    override fun onNetworkChanged(networkInfo: NetworkInfo?) {}

    override fun onActivityState(event: ActivityStateEvent?) {}

    override fun onConnectFailed() {
        Logger.d("onConnectFailed")
        Toast.makeText(this, "连接服务器失败! ", Toast.LENGTH_LONG).show()
        SPUtil.clearLoginInfo(this)
        SPUtil.saveUserId(this, "")
        CIMHelper.stopCIMPushService(mContext)
        AppDataManager.stopPush(MyApplication2.getContext())
        AppDataManager.setState(MyApplication2.getContext(), 5)
        ActivityHelper.toLoginActivity(mContext, true, false)
    }

    override fun onConnectionClosed() {
        Logger.d("onConnectionClosed")
    }

    override fun onReplyReceived(event: ConnectEvent?) {
        Logger.d("onReplyReceived $event")
        // event!! throws on a null event; only a client_bind reply with code "200" opens the main
        // screen, and any other reply is just logged.
        if ("client_bind" == event!!.type && "200" == event.code) {
            Logger.d("onReplyReceived toMainActivity")
            ActivityHelper.toMainActivity(mContext, true)
        }
    }

    override fun onMessageReceived(event: MessageEvent?) {}

    /**
     * There are three outcomes: missing login info stops push, an auto-bound connection needs
     * nothing more, and otherwise the account is bound with the user id as a string.
     */
    override fun onConnectFinished(hasAutoBind: Boolean) {
        Logger.d("onConnectFinished hasAutoBind = $hasAutoBind")
        if (mLoginInfo == null) {
            AppDataManager.stopPush(MyApplication2.getContext())
            return
        }
        if (hasAutoBind) {
            return
        }
        Logger.d("onConnectFinished hasAutoBind = $hasAutoBind bindAccount")
        AppDataManager.bindAccount(MyApplication2.getContext(), mLoginInfo!!.userInfo.userId.toString())
    }

    /**
     * Clears stored login, signs the analytics profile out and opens the login screen, then shows
     * result, or a default retry message when result is null or empty.
     */
    fun logout(result: String?) {
        SPUtil.clearLoginInfo(this)
        MobclickAgent.onProfileSignOff()
        ActivityHelper.toLoginActivity(mContext, true, false)
        var message: String? = result
        if (TextUtils.isEmpty(message)) {
            message = "登录失败，请重试"
        }
        ToastUtil.showMessage(this, message)
    }

    /**
     * Consent was just given in the policy dialog: the SDKs start before the login screen opens.
     */
    fun onPolicyConfirmed() {
        initSdks()
    }

    /**
     * UMConfigure.init runs on every call, but TTAdSdk.init runs only while AdSdkState.initialized
     * is false; the flag is set right after init returns, not in AdInitCallback.
     */
    fun initSdks() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "AutoUpdate", UMConfigure.DEVICE_TYPE_PHONE, "")
        TTAdSdk.getAdManager()
        val appContext = MyApplication2.getContext()
        // 广告 SDK 只初始化一次
        if (!AdSdkState.initialized) {
            TTAdSdk.init(
                appContext,
                TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").useTextureView(true).appName("头号街机")
                    .titleBarTheme(1).allowShowNotify(false).debug(true).directDownloadNetworkType(4)
                    .supportMultiProcess(false).asyncInit(true).build(),
                AdInitCallback()
            )
            AdSdkState.initialized = true
        }
    }

    override fun getListenerPriority(): Int {
        return DEFAULT_STATE
    }

    /**
     * Undoes onCreate's registrations; the removal from EventBus.listeners also runs when the
     * policy path returned before register was called.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        EventBus.listeners.remove(this)
        MyApplication2.getInstance().activityList.remove(this)
    }
}
