/*
 * Shows a full-screen overlay while a machine is locked by a lock card and counts down the
 * remaining lock time. The dialog then closes itself when the countdown ends. Callers must pass
 * the lock details through setIfIsMyLockCard before show(), because show() reads them without a
 * null check. The owner sees cancel buttons, which call the unlock API and then report the outcome
 * to the StateCallback. Everyone else sees only an info line. The machine type code picks the tip
 * text, whether the second cancel button appears, and which currency the recharge dialog opens
 * with.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.DisplayCutout
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.google.gson.Gson
import app.currency.Currency
import app.net.callback.ApiService
import app.callback.ClickCallback
import app.callback.StateCallback
import app.callback.UniversalMessageCallback
import app.callback.UserInfoCallback
import app.enums.EnumHelper

import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.RoomLockInfo
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.DateUtils
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ScreenMeasureTool
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

class LockingInRoomDialog(context: Context, private  val  mTypeCode: Int) : Dialog(context, R.style.dialog_default_style1),
    View.OnClickListener {
    //用于接收创建者的传递的接口参数
    private var mDialogLockingInRoomListener: StateCallback? = null

    /**
     * True when the current user holds the lock. This gates the cancel buttons, the wording of the
     * lock text and the 30-second vibration.
     */
    private var mIsMyLockCard = false

    /**
     * Set only by setIfIsMyLockCard. show() and countDown() dereference it with !!.
     */
    private var mRoomLockInfo: RoomLockInfo? = null
    private lateinit var tv_negative: ShapeTextView
    private lateinit var tv_positive: ShapeTextView
    private lateinit var tv_recharge_exchange: ShapeTextView
    private lateinit var rl_back: RelativeLayout
    private lateinit var tv_lock_card_time: AppCompatTextView
    private lateinit var tv_time: AppCompatTextView
    private lateinit var tv_other_tip: AppCompatTextView
    private lateinit var tv_tip_text: AppCompatTextView
    private lateinit var ll_negative: LinearLayoutCompat
    private lateinit var ll_buttons: LinearLayoutCompat

    private lateinit var rl_content: RelativeLayout
    private lateinit var rl_landscape: RelativeLayout
    private lateinit var rl_portrait: RelativeLayout

    private lateinit var rl_landscape_back: RelativeLayout
    private lateinit var ll_landscape_recharge: LinearLayoutCompat

    /**
     * At most one timer runs, because countDown() cancels any previous one and dismiss() cancels
     * the current one.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Sent as-is to the unlock request. It keeps its initial value unless setIfIsMyLockCard is
     * called.
     */
    private var mMachineId:String = ""

    private val mTopArcadeRequest = ApiService.getInstance(context)

    private var mExchangeLotteryDialog: ExchangeLotteryDialog?=null

    /**
     * Both type 1 (positive button) and type 2 (negative button) send the same unlock request;
     * type only decides whether the listener gets onStop (1) or onStart (anything else). A
     * successful unlock does not dismiss the dialog here, so closing is left to the listener or
     * the timer.
     */
    private fun cancelLockCard(type: Int) {
        mTopArcadeRequest.unlockCard(SPUtil.getUserId(context), mMachineId, object : UniversalMessageCallback{
            override fun onSuccess(bean: UniversalBean?) {
                ToastUtil.showMessage(context, "取消锁机成功")
                if (type == 1) {
                    mDialogLockingInRoomListener!!.onStop()
                } else {
                    mDialogLockingInRoomListener!!.onStart()
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                // Error 107 takes the same listener path as success and also dismisses. Any other
                // coded error only shows the server message.
                if (errorCode == 107){
                    ToastUtil.showMessage(context, "锁机卡已解锁")
                    if (type == 1) {
                        mDialogLockingInRoomListener!!.onStop()
                    } else {
                        mDialogLockingInRoomListener!!.onStart()
                    }
                    dismiss()
                }else{
                    ToastUtil.showMessage(context, message.toString())
                }
            }

            // The overload without a message only shows a generic failure toast and leaves the
            // listener untouched.
            override fun onError(errorCode: Int) {
                ToastUtil.showMessage(context, "取消锁机失败")
            }

        }
        )
    }

    /**
     * Restarts the countdown from mRoomLockInfo.remainingLockTime each time it is called. The
     * label updates once per second.
     */
    private fun countDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
        // Example: 90 seconds remaining gives 90*1000+666 = 90666 ms, so the first tick divides to
        // 90. Without the extra milliseconds, a first tick a few ms under 90000 would show 89.
        val lockCardTime: Long = (mRoomLockInfo!!.remainingLockTime*1000 + 666).toLong()
        mCountDownTimer = object : CountDownTimer(lockCardTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val second: Long = millisUntilFinished / 1000
                tv_time.text = String.format(context.resources.getString(R.string.dialog_lock_in_room_remaining_time), DateUtils.getMinuteAndSecond1(second.toInt()))
                Logger.d("second:"+second)
                // Only the lock holder's phone vibrates, for one second, on the tick whose
                // whole-second value is 30.
                if (second == 30L && mIsMyLockCard){
                    val vibrator: Vibrator =
                        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(1000);
                }
            }

            // Time running out closes the dialog. The overridden dismiss() then clears the timer
            // reference.
            override fun onFinish() {
                dismiss()
            }
        }.start()
    }




    /**
     * 充值退币
     */
    private fun exchange(){
        // Arcade and coin types take priority and map to Coin, doll types map to Doll, and any
        // other type falls back to Coin.
        val selectedType = if (EnumHelper.hasArcadeMachine(mTypeCode) || EnumHelper.hasCoinMachine(mTypeCode)){
            Currency.Coin
        }else if (EnumHelper.hasDollMachine(mTypeCode))
             Currency.Doll
        else
            Currency.Coin
        mExchangeLotteryDialog=ExchangeLotteryDialog(context,selectedType,true)
        // After the exchange dialog's button is pressed, the cached user info is refreshed so
        // balances stored in SPUtil match the server.
        mExchangeLotteryDialog!!.setDialogButtonOnclickListener(object :ClickCallback{
            override fun onClick(view: View) {
                getUserLatestData()
            }
        })
        mExchangeLotteryDialog!!.show()
    }

    /**
     * Turns the holder's rechargeMode code ("0", "1" or "2") into a label prefixed to their name
     * in show(). Unknown codes give no prefix.
     */
    private fun getNobleInfo(rechargeMode: String):String{
        return when(rechargeMode){
            "0" -> "周卡贵族"
            "1" -> "月卡贵族"
            "2" -> "季卡贵族"
            else ->  ""
        }
    }

    /**
     * 请求最新数据
     */
    private fun getUserLatestData(){
        // Fetches the user by stored user code and writes the result back into the saved login
        // info.
        mTopArcadeRequest.getUserInfo(SPUtil.getUserCode(context), object: UserInfoCallback{
            override fun onSuccess(info: UserInfo?) {
                // A null response leaves the stored login info unchanged.
                if (info==null) return
                val loginInfo = SPUtil.getLoginInfo(context)
                loginInfo.userInfo = info
                // The whole LoginInfo is re-serialized with Gson, so only userInfo changes and
                // every other saved field is kept.
                SPUtil.saveLoginInfo(context, Gson().toJson(loginInfo))

            }

            // Failures are ignored silently, so the previously cached user info stays in place.
            override fun onError(errorCode: Int) {

            }
        }
        )
    }


    private fun setStatusBarColor(color: Int) {
        // statusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.statusBarColor = color
    }

    private fun setWindowFullscreen() {
        // These flags hide the navigation bar and lay the content out behind the system bars. The
        // sticky immersive flag lets the bars reappear briefly on a swipe and then hide again.
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or  //沉浸式
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or  //底部导航栏隐藏
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or  //防止系统栏隐藏时内容区域大小发生变化
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * This only works after setContentView in onCreate, because every lateinit view is bound here.
     * The six clickable views all route to onClick.
     */
    private fun setupUIElement() {
        tv_recharge_exchange = findViewById(R.id.tv_recharge_exchange)
        rl_back =findViewById(R.id.rl_back)
        tv_positive =findViewById(R.id.tv_positive)
        tv_negative =findViewById(R.id.tv_negative)
        tv_tip_text =findViewById(R.id.tv_tip_text)
        ll_negative =findViewById(R.id.ll_negative)
        ll_buttons =findViewById(R.id.ll_buttons)
        rl_content =findViewById(R.id.rl_content)
        rl_landscape =findViewById(R.id.rl_landscape)
        rl_portrait =findViewById(R.id.rl_portrait)
        rl_landscape_back =findViewById(R.id.rl_landscape_back)
        ll_landscape_recharge =findViewById(R.id.ll_landscape_recharge)

        tv_lock_card_time =findViewById(R.id.tv_lock_card_time)
        tv_time =findViewById(R.id.tv_time)
        tv_other_tip =findViewById(R.id.tv_other_tip)

        tv_recharge_exchange.setOnClickListener(this)
        rl_back.setOnClickListener(this)
        tv_negative.setOnClickListener(this)
        tv_positive.setOnClickListener(this)
        rl_landscape_back.setOnClickListener(this)
        ll_landscape_recharge.setOnClickListener(this)
    }

    /**
     * The timer is stopped after the window goes away, so a pending onTick cannot keep updating
     * tv_time.
     */
    override fun dismiss() {
        super.dismiss()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * Stays null below API 28, when insets are not yet available, or when reading them throws.
     */
    private var cutoutDisp: DisplayCutout? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 用于处理加载时界面与刘海的适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val rootWindowInsets = window!!.decorView.rootWindowInsets
                if (rootWindowInsets != null) cutoutDisp = rootWindowInsets.displayCutout
            } catch (e: Exception) {
            }
            // Content is drawn into the short-edge cutout area only when the device actually
            // reports a cutout.
            if (null != cutoutDisp) {
                // 让 Window 的内容显示到刘海区
                val lp = window!!.attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window!!.attributes = lp
            }
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps that ClickUtil treats as too fast are dropped, so cancelLockCard cannot
        // fire twice in a row.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v!!.id) {
            // Both back buttons (portrait and landscape) do not dismiss. They hand the ownership
            // flag to the listener and leave the rest to it.
            R.id.rl_back, R.id.rl_landscape_back -> {
                if (mDialogLockingInRoomListener!=null){
                    mDialogLockingInRoomListener!!.onVisibilityChanged(mIsMyLockCard)
                }
            }

            // The listener check keeps cancelLockCard's !! calls from running without a callback.
            // If no listener is set, the tap does nothing.
            R.id.tv_negative -> if (mDialogLockingInRoomListener != null) {
                cancelLockCard(2)
            }
            R.id.tv_positive -> if (mDialogLockingInRoomListener != null) {
                cancelLockCard(1)
            }
            R.id.ll_landscape_recharge,
            R.id.tv_recharge_exchange ->{
                exchange()
            }

            else -> {
            }
        }
    }


    /**
     * The order matters. requestWindowFeature must come before setContentView, and setupUIElement
     * needs the inflated layout. The window is stretched to match_parent on both axes so the
     * translucent background covers the whole screen.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setWindowFullscreen()
        setContentView(R.layout.dialog_locking_in_room)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setBackgroundDrawable(ColorDrawable(context.getColor(R.color.black_trans_20)))
        // Applies a semi-transparent status bar color. The window background, set just above, is
        // also translucent.
        setStatusBarColor(0x40000000)
        // Together with onKeyDown this blocks back-key and outside-touch dismissal. The dialog
        // closes only through the timer, a 107 unlock error or whatever the listener does.
        setCancelable(false)
        setupUIElement()
    }



    /**
     * Back key-down events are consumed, so the system back action never reaches the dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //当返回键的键值为KeyEvent.KEYCODE_BACK时执行以下操作
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Runs on each start, so the layout follows the current orientation using the real,
     * full-screen display width.
     */
    public override fun onStart() {
        super.onStart()
        var widthRatio = 1.0

        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高用
        val metrics = DisplayMetrics()
        d.getRealMetrics(metrics)

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses 40% of the real width; for example, 2400 px gives a 960 px content
            // panel. The landscape block is offset by three quarters of the status bar height.
            widthRatio *= 0.4
            rl_landscape.visibility = View.VISIBLE
            rl_portrait.visibility = View.GONE
            val paramsLandscape = rl_landscape.layoutParams as RelativeLayout.LayoutParams
            paramsLandscape.topMargin = (ScreenMeasureTool.getStatusBarHeight()*0.75).toInt()
            paramsLandscape.marginStart = (ScreenMeasureTool.getStatusBarHeight()*0.75).toInt()
            rl_landscape .layoutParams = paramsLandscape
        }else if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses 90% of the width and pushes the portrait block below the status bar
            // plus 20 px.
            widthRatio *= 0.9
            rl_landscape.visibility = View.GONE
            rl_portrait.visibility = View.VISIBLE
            val layoutParams = rl_portrait.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin =
                ScreenMeasureTool.getStatusBarHeight() + 20
            rl_portrait.layoutParams = layoutParams
        }

        // In any other orientation, widthRatio stays 1.0 and the content takes the full width.
        val paramsRlContent = rl_content.layoutParams as RelativeLayout.LayoutParams
        paramsRlContent.width = (metrics.widthPixels * widthRatio).toInt()

        rl_content.layoutParams = paramsRlContent
    }

    /**
     * Must be set before the cancel buttons are useful, because onClick skips cancelLockCard while
     * this is null.
     */
    fun setDialogLockingInRoomListener(dialogLockingInRoomListener: StateCallback) {
        mDialogLockingInRoomListener = dialogLockingInRoomListener
    }

    /**
     * Call this before show(). Otherwise show() and countDown() fail on the null mRoomLockInfo.
     */
    fun setIfIsMyLockCard(isMyLockCard: Boolean, machineId: String, roomLockInfo: RoomLockInfo){
        mIsMyLockCard = isMyLockCard
        mMachineId = machineId
        mRoomLockInfo = roomLockInfo
    }

    /**
     * super.show() runs first so that onCreate has bound the views before any text is set. The
     * method ends by starting the countdown.
     */
    override fun show() {
        super.show()
        if (mIsMyLockCard){
            // The lock holder sees a fixed pronoun in the lock text. Other users see the holder's
            // rank label plus user name, with the same lockTime.
            tv_lock_card_time.text = String.format(context.resources.getString(R.string.dialog_lock_in_room_tip),"您", mRoomLockInfo!!.lockTime.toString())
        }else{
            tv_lock_card_time.text = String.format(context.resources.getString(R.string.dialog_lock_in_room_tip),
                getNobleInfo(mRoomLockInfo!!.rechargeMode)+mRoomLockInfo!!.userName, mRoomLockInfo!!.lockTime.toString())
        }

        when {
            // There is no else branch, so a type code matching none of the three helpers leaves
            // tv_tip_text and ll_negative as the layout defines them.
            EnumHelper.hasArcadeMachine(mTypeCode) -> {
                tv_tip_text.text = "取消锁机会退出锁机状态，立即结算会导致锁机卡失效"
                ll_negative.visibility = View.VISIBLE
            }
            EnumHelper.hasCoinMachine(mTypeCode) -> {
                tv_tip_text.text = "取消锁机会退出锁机状态"
                ll_negative.visibility = View.GONE
            }
            EnumHelper.hasDollMachine(mTypeCode) -> {
                tv_tip_text.text = "取消锁机会退出锁机状态"
                ll_negative.visibility = View.GONE
            }
        }
        // Only the lock holder gets the cancel buttons. Everyone else sees tv_other_tip instead.
        if (mIsMyLockCard){
            ll_buttons.visibility = View.VISIBLE
            tv_other_tip.visibility = View.GONE
        }else{
            ll_buttons.visibility = View.GONE
            tv_other_tip.visibility = View.VISIBLE
        }
        // Called on every show(), so showing the dialog again restarts the timer from the current
        // remainingLockTime.
        countDown()
    }
}
