/*
 * Runs the login screen: a WeChat authorization request, phone number plus six-digit SMS code
 * login, and a hidden test-account login all end in loginWithInfo, which calls ApiService.login.
 * On a valid response the token and user fields are saved through SPUtil, and CIMHelper.connectCim
 * starts the push connection. The activity is registered with EventBus as a MessageListener, so it
 * then receives onConnectFinished, which binds the account by userCode unless the connection
 * already bound itself, and onReplyReceived, which opens the main screen. The loginInfo field
 * carries the result between these callbacks, so binding can only happen after onSuccess has
 * stored it. onResume replays a login from saved credentials when they exist.
 */
package com.melvilia.toparcade.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.net.NetworkInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.WxUserInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.CIMHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ForceQuitDialog
import com.melvilia.toparcade.ui.dialog.PolicyDialog
import com.melvilia.toparcade.ui.view.ShapeTextView
import app.callback.LoginCallback
import app.crash.CrashHandler
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder
import app.ui.listener.LoginCodeCallback
import app.ui.listener.LoginConfigListener
import app.ui.listener.LoginPolicyClickListener
import app.ui.listener.PhoneTextWatcher
import app.event.EventBus
import app.manager.AppDataManager
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import com.melvilia.toparcade.socket.CIMCacheProvider
import java.util.Timer
import java.util.TimerTask

class LoginActivity : AppCompatActivity(), View.OnClickListener,
    MessageListener {
    /**
     * Created and registered in onCreate; used only to send the authorization request from
     * onClick.
     */
    lateinit var wxApi: IWXAPI
    lateinit var tvWx: AppCompatTextView
    lateinit var tvTestAccount: AppCompatTextView
    lateinit var tvTestAccountLogin: AppCompatTextView
    lateinit var tvGetCode: AppCompatTextView
    lateinit var tvSendVerificationCodeTip: AppCompatTextView
    lateinit var llTest: LinearLayoutCompat
    lateinit var rlAll: RelativeLayout
    lateinit var tvTestInputPwd: AppCompatEditText
    lateinit var tvTestInputAccount: AppCompatEditText
    lateinit var tvPhoneLogin: ShapeTextView
    lateinit var etPhoneNumber: AppCompatEditText
    lateinit var etVerificationCode: AppCompatEditText
    lateinit var llPhoneNumLayout: LinearLayoutCompat
    lateinit var rlVerificationCodeLayout: RelativeLayout
    /**
     * Read from the "isForceQuit" intent extra; when true, onCreate clears the stored login and
     * shows ForceQuitDialog.
     */
    var forceQuit = false
    /**
     * Created lazily by showLoadingDialog and reused; handleLoginError and onDestroy dismiss it.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Set only in onSuccess after validation; while it is null, onConnectFinished stops push
     * instead of binding.
     */
    var loginInfo: LoginInfo? = null
    lateinit var mTopArcadeRequest: ApiService
    lateinit var mContext: Context
    /**
     * Wall-clock milliseconds of the last back press that showed the exit toast; zero until the
     * first press.
     */
    var lastBackPressTime = 0L
    var policyDialog: PolicyDialog? = null

    /**
     * Timer and task are cleared together by cancelCountDown, which nulls both so that repeated
     * calls do nothing further.
     */
    var countDownTimer: Timer? = null
    var countDownTask: TimerTask? = null
    var countDownSeconds = 60

    /**
     * Rolls the session back when the push connection fails: it clears the stored login and user
     * id, stops both push services, sets the manager state to 6 and shows the WeChat button again
     * so the user can retry.
     */
    override fun onConnectFailed() {
        Logger.d("onConnectFailed")
        Toast.makeText(this, "连接服务器失败! ", Toast.LENGTH_LONG).show()
        progressDialog?.dismiss()
        SPUtil.clearLoginInfo(this)
        SPUtil.saveUserId(this, "")
        CIMHelper.stopCIMPushService(mContext)
        AppDataManager.stopPush(MyApplication2.getContext())
        AppDataManager.setState(MyApplication2.getContext(), 6)

        tvWx.visibility = View.VISIBLE
    }

    override fun onReplyReceived(e: ConnectEvent?) {
        Logger.d("onReplyReceived $e")
        // e!! throws on a null event; only a "client_bind" reply whose code string equals "200"
        // moves on to the main screen.
        if ("client_bind" == e!!.type) {
            if ("200" == e.code) {
                Logger.d("onReplyReceived toMainActivity")

                ActivityHelper.toMainActivity(mContext!!, true)
            }
        }
    }

    override fun onMessageReceived(e: MessageEvent?) {
    }

    override fun onConnectFinished(hasAutoBind: Boolean) {
        Logger.d(
            "onConnectFinished hasAutoBind = $hasAutoBind"
        )

        // A connection that finishes before any login has succeeded is stopped rather than bound.
        if (loginInfo == null) {
            AppDataManager.stopPush(MyApplication2.getContext())
            return
        }

        // hasAutoBind means the connection bound itself, so binding again is skipped.
        if (hasAutoBind) {
            return
        }
        Logger.d(
            "onConnectFinished hasAutoBind = $hasAutoBind bindAccount"
        )
        AppDataManager.bindAccount(
            MyApplication2.getContext(),
            loginInfo!!.userInfo!!.userCode.toString()
        )
    }

    override fun onConnectionClosed() {
        Logger.d("onConnectionClosed")
    }

    override fun onActivityState(e: ActivityStateEvent?) {
    }

    override fun onNetworkChanged(networkInfo: NetworkInfo?) {
    }

    override fun getListenerPriority(): Int {
        return 0
    }

    /**
     * Makes the get-code button clickable before the null check, so the button is re-enabled even
     * when no countdown exists.
     */
    fun cancelCountDown() {
        tvGetCode.isClickable = true
        if (countDownTimer == null && countDownTask == null) {
            Logger.d("cancelCountDown fail cause its null")
            return
        }
        Logger.d("cancelCountDown success")
        // cancel stops future runs and purge drops cancelled tasks from the timer queue.
        countDownTimer?.let {
            it.cancel()
            it.purge()
            countDownTimer = null
        }

        countDownTask?.let {
            it.cancel()
            countDownTask = null
        }

    }

    /**
     * Builds the dialog once with a Material light theme wrapper; every call re-applies the
     * settings and shows it, and it cannot be cancelled, so the user cannot dismiss it while a
     * request is running.
     */
    fun showLoadingDialog() {
        if (null == progressDialog) {
            progressDialog =
                ProgressDialog(
                    ContextThemeWrapper(
                        this,
                        android.R.style.Theme_Material_Light_DarkActionBar
                    )
                )
        }
        progressDialog!!.apply {
            this.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setTitle("提示")
            setMessage("登录中，请稍后")
            show()
        }
    }

    /**
     * Precondition: showLoadingDialog must have run first, because progressDialog!! throws
     * otherwise; every login path here calls it before loginWithInfo. An empty message falls back
     * to a generic failure text.
     */
    fun handleLoginError(msg: String) {
        MobclickAgent.onProfileSignOff()
        progressDialog!!.dismiss()
        tvWx.visibility = View.VISIBLE
        SPUtil.clearLoginInfo(this)

        ToastUtil.showMessage(this, if (TextUtils.isEmpty(msg)) "登录失败，请重试" else msg)
    }

    override fun onClick(v: View?) {
        // ClickUtil.isFastClick drops rapid repeat taps, so a double tap cannot send two requests.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v!!.id) {
            R.id.tv_contact_way_value -> {
                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }
                // When WeChat is not installed the tap does nothing beyond closing the test panel.
                if (wxApi.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    wxApi.sendReq(req)
                }
            }
            R.id.tv_test_account -> {
                // Toggles the hidden test panel; every other branch only ever closes it.
                llTest.visibility = if (llTest.visibility == View.GONE) View.VISIBLE else View.GONE
            }
            R.id.tv_test_account_login -> {
                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }
                if (TextUtils.isEmpty(tvTestInputAccount.text.toString())) {
                    ToastUtil.showMessage(mContext, "请输入账号")
                    return
                }
                if (TextUtils.isEmpty(tvTestInputPwd.text.toString())) {
                    ToastUtil.showMessage(mContext, "请输入密码")
                    return
                }
                // The test login passes only when the password starts with "th" (case-sensitive),
                // is longer than 4 characters and equals the account; for example
                // "th1234"/"th1234" passes, and "th12"/"th12" fails because its length is 4.
                if (tvTestInputPwd.text.toString()
                        .startsWith("th", false) && tvTestInputPwd.text.toString().length > 4 && TextUtils.equals(
                        tvTestInputPwd.text.toString(),
                        tvTestInputAccount.text.toString()
                    )
                ) {
                    val info = WxUserInfo()
                    info.headimgurl = "http://files.example/fileServer/settlement/a2de8b68675c46a98d50bbaa944497a6.jpg"
                    info.openid = tvTestInputAccount.text.toString().trim()
                    info.nickname = tvTestInputAccount.text.toString().trim()
                    info.loginType = "6"
                    showLoadingDialog()
                    // Saving the record lets onResume replay this login later with loginType "6".
                    SPUtil.saveWXLoginInfo(mContext, Gson().toJson(info))
                    loginWithInfo(info, "6")
                } else {
                    ToastUtil.showMessage(mContext, "账号或密码不正确")
                }
            }
            R.id.tv_get_code -> {

                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }

                // The number must be non-empty, start with "1" and be exactly 11 characters long,
                // e.g. "13800000000"; the characters are not checked to be digits here.
                if (!TextUtils.isEmpty(etPhoneNumber.text.toString())) {
                    if (etPhoneNumber.text.toString().startsWith(
                            "1"
                        ) && etPhoneNumber.text.toString().length == 11
                    ) {
                        mTopArcadeRequest.sendSms(
                            etPhoneNumber.text.toString(),
                            LoginCodeCallback(this)
                        )

                        // Returning here skips the shared "check phone number" toast below, which
                        // every failed check falls through to.
                        return
                    }
                }
                ToastUtil.showMessage(mContext, "请检查手机号")
            }
            R.id.tv_phone_login -> {

                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(etPhoneNumber.text.toString())) {
                    if (etPhoneNumber.text.toString().startsWith(
                            "1"
                        ) && etPhoneNumber.text.toString().length == 11
                    ) {
                        if (!TextUtils.isEmpty(etVerificationCode.text.toString())) {
                            // The code must be exactly 6 characters; loginWithInfo reads it again
                            // from etVerificationCode rather than from info.
                            if (etVerificationCode.text.toString().length == 6) {
                                val info = WxUserInfo()
                                info.loginType = "1"
                                info.openid = etPhoneNumber.text.toString()
                                info.phoneNumber = etPhoneNumber.text.toString()

                                showLoadingDialog()
                                loginWithInfo(info, "1")

                                return
                            }
                        }
                        ToastUtil.showMessage(mContext, "请检查验证码")
                        return
                    }
                }
                ToastUtil.showMessage(mContext, "请检查手机号")


            }
            else -> {
                // Taps on the background container reach this branch, so tapping outside the
                // controls closes the test panel.
                if (llTest.visibility == View.VISIBLE) {
                    llTest.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // The API client is fetched before any view setup because the click handlers and the
        // config request at the end of onCreate use it.
        mTopArcadeRequest = ApiService.getInstance(mContext)
        supportActionBar?.hide()
        setContentView(R.layout.activity_login)
        val window: Window = this.window
        // Clearing the translucent flags and setting the layout flags lets content draw under a
        // transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val bundle = intent.extras
        bundle?.let {
            forceQuit = bundle.getBoolean("isForceQuit", false)
        }

        tvWx = findViewById(R.id.tv_contact_way_value)
        tvGetCode = findViewById(R.id.tv_get_code)
        tvTestAccount = findViewById(R.id.tv_test_account)
        llTest = findViewById(R.id.ll_test)
        rlAll = findViewById(R.id.rl_all)
        tvTestInputPwd = findViewById(R.id.tv_test_input_pwd)
        tvTestInputAccount = findViewById(R.id.tv_test_input_account)
        tvTestAccountLogin = findViewById(R.id.tv_test_account_login)
        tvPhoneLogin = findViewById(R.id.tv_phone_login)
        etPhoneNumber = findViewById(R.id.et_phone_number)
        etVerificationCode = findViewById(R.id.et_verification_code)
        llPhoneNumLayout = findViewById(R.id.ll_phone_num_layout)
        rlVerificationCodeLayout = findViewById(R.id.rl_verification_code_layout)
        tvSendVerificationCodeTip = findViewById(R.id.tv_send_verification_code_tip)

        llPhoneNumLayout.background =
            DrawableHolder.createGradientWithStroke(
                intArrayOf(
                    mContext.getColor(R.color.white),
                    mContext.getColor(R.color.white)
                ), 100f
                , 3, mContext.getColor(R.color.grey_e5)
            )



        rlVerificationCodeLayout.background =
            DrawableHolder.createGradientWithStroke(
                intArrayOf(
                    mContext.getColor(R.color.white),
                    mContext.getColor(R.color.white)
                ), 100f
                , 3, mContext.getColor(R.color.grey_e5)
            )
        tvPhoneLogin.background = DrawableHolder.createGradient(
            100f,
            intArrayOf(
                getColor(R.color.yellow_ff9_30),
                getColor(R.color.yellow_ff8_30)
            )
        )


        llTest.background = DrawableHolder.createRoundedDrawable(
            mContext.getColor(R.color.green_d1), 50f
        )

        tvTestAccountLogin.background = DrawableHolder.createRoundedDrawable(
            mContext.getColor(R.color.yellow_ffa4), 30f
        )

        tvWx.setOnClickListener(this)
        tvPhoneLogin.setOnClickListener(this)
        tvTestAccount.setOnClickListener(this)
        tvTestAccountLogin.setOnClickListener(this)
        rlAll.setOnClickListener(this)
        tvGetCode.setOnClickListener(this)
        etPhoneNumber.addTextChangedListener(PhoneTextWatcher(this))
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi.registerApp("YOUR_WX_APP_ID")


        // parseBoolean yields true only for the text "true" in any case, so a missing stored value
        // counts as not connected; a stored connected state is shut down and the state is set to
        // 3.
        if (java.lang.Boolean.parseBoolean(
                CIMCacheProvider.getString(
                    mContext,
                    "KEY_CIM_CONNECTION_STATE"
                )
            )
        ) {
            AppDataManager.stopPush(MyApplication2.getContext())
            AppDataManager.setState(MyApplication2.getContext(), 3)
        }

        // Installs the crash handler for every thread in the process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        // Added here and removed in onDestroy, so the list never keeps a destroyed instance.
        MyApplication2.getInstance().activityList.add(this)

        EventBus.register(this)
        MobclickAgent.onProfileSignOff()

        (MyApplication2.getInstance().activity.iterator()).forEach {
            if (!TextUtils.equals(it.localClassName, "ui.activity.LoginActivity")) {
                it.finish()
            }
        }

        if (forceQuit) {
            SPUtil.clearLoginInfo(this)
            ForceQuitDialog(mContext).show()
        }

        // Until the policy is confirmed, the dialog is shown and any stored login is cleared.
        if (!SPUtil.getConfirmPolicy(mContext)) {
            policyDialog = PolicyDialog(mContext, R.style.MyDialog)
            policyDialog!!.setClickListener(
                LoginPolicyClickListener(
                    this
                )
            )
            policyDialog!!.show()
            SPUtil.clearLoginInfo(this)
        }
        mTopArcadeRequest.getCommonDataInfo(LoginConfigListener(this))
    }

    /**
     * Dismissing the dialog avoids a leaked window, and leaving EventBus stops push callbacks from
     * reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != progressDialog) progressDialog!!.dismiss()
        EventBus.listeners.remove(this)
        MyApplication2.getInstance().activityList.remove(this)
        cancelCountDown()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Two back presses within 2000 ms exit the app. Example: a press at t=0 shows the toast
        // and stores 0; a press at t=1500 gives 1500, which is not over 2000, so every activity
        // finishes; a press at t=2500 would show the toast again instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // 两秒之内按返回键就会退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {

                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
                // Returning true consumes the first press, so the activity is not closed.
                return true
            }
            MyApplication2.getInstance().finishAllActivities()
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val REQUEST_LOGIN = 0
    }

    override fun onResume() {
        super.onResume()
        // A saved record with a non-empty openid triggers an automatic login, and the function
        // returns before the WeChat button is shown. An empty loginType defaults to "0"; the !! is
        // reached only after the emptiness check. A phone login replays with type "11", which
        // onSuccess saved.
        SPUtil.getWxLoginInfo(this)?.let {
            if (!TextUtils.isEmpty(it.openid)) {
                showLoadingDialog()
                loginWithInfo(
                    it,
                    if (!TextUtils.isEmpty(it.loginType)) it.loginType!! else "0"
                )
                return
            }
        }
        tvWx.visibility = View.VISIBLE
    }

    /**
     * The verification code text is sent with every login type, not only with phone login. The
     * callback runs the rest of the flow: it validates the result, saves it, then connects push.
     */
    fun loginWithInfo(userInfo: WxUserInfo, loginType: String) {
        mTopArcadeRequest.login(
            userInfo.nickname,
            userInfo.openid,
            userInfo.headimgurl,
            userInfo.phoneNumber,
            etVerificationCode.text.toString(),
            userInfo.pid, loginType, object : LoginCallback {
                override fun onSuccess(loginInfo: LoginInfo?) {

                    // A result counts as valid only with a non-empty token, a non-null userInfo
                    // and a non-empty userId; anything else goes to the error path.
                    if (loginInfo == null || TextUtils.isEmpty(loginInfo.token) || loginInfo.userInfo == null || TextUtils.isEmpty(
                            loginInfo.userInfo!!.userId
                        )
                    ) {
                        handleLoginError("获取用户信息失败，请重试")
                        return
                    }
                    this@LoginActivity.loginInfo = loginInfo
                    MobclickAgent.onProfileSignIn(loginInfo.userInfo!!.userCode.toString())
                    // After a phone login, a replay record with type "11" and the server's pid is
                    // saved for onResume to use.
                    if (loginType == "1") {
                        val info = WxUserInfo()
                        info.loginType = "11"
                        info.openid = etPhoneNumber.text.toString()
                        info.phoneNumber = etPhoneNumber.text.toString()
                        info.pid = loginInfo.userInfo!!.pid
                        SPUtil.saveWXLoginInfo(mContext, Gson().toJson(info))
                    }
                    // Everything is saved before connectCim, so the later bind and main-screen
                    // steps can read the stored session.
                    SPUtil.saveLoginInfo(mContext, Gson().toJson(loginInfo))
                    SPUtil.saveUserId(mContext, loginInfo.userInfo!!.userId)
                    SPUtil.saveUserCode(mContext, loginInfo.userInfo!!.userCode.toString())
                    SPUtil.saveUserToken(mContext, loginInfo.token)
                    Logger.d(
                        "login getuserinfo SUCCESS check CIMPushManager.isStopped = ${
                            AppDataManager.isStopped(
                                MyApplication2.getContext()
                            )
                        }"
                    )
                    AppDataManager.isStopped(MyApplication2.getContext())
                    val isConnected = AppDataManager.isConnected(MyApplication2.getContext())
                    Logger.d("isConnected = $isConnected")
                    CIMHelper.connectCim()
                }

                override fun onError(code: Int, msg: String?) {
                    // A null message becomes empty, so handleLoginError shows its generic text.
                    handleLoginError(msg.orEmpty())
                }
            })

    }
}
