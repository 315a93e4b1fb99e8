/*
 * Shared base for game-room screens. Subclasses supply the machine, the play button and the bottom
 * layout, and they receive refund, headline and user-info results through the abstract callbacks.
 * onCreate must run first because it sets context, defaultConfigData and topArcadeRequest, which
 * the network, chat and dialog methods read. A settlement countdown runs on a Timer thread, and
 * when it reaches zero it queries the last online user through SettlementResponseCallback, which
 * reports back through onRefundReceived. Dialogs are collected in the dialogs list so they can be
 * closed together, and isQueued drives how the play button looks.
 */
package com.melvilia.toparcade.ui.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat

import com.google.gson.Gson

import app.currency.Currency
import app.enums.EnumHelper
import app.callback.ClickCallback
import app.callback.RoomQueueCallback
import app.callback.TimeTickMonitor
import app.callback.UploadPictureCallback
import app.callback.UserInfoCallback
import app.net.callback.ApiService
import app.ui.listener.EmptyMomentCallback
import app.ui.listener.GameRoomHeartBeatCallback
import app.ui.listener.HeadlineCallback
import app.ui.listener.RoomQueueCallback as QueueReserveCallback

import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.data.bean.HeadlineBean
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.RefundBean
import com.melvilia.toparcade.data.bean.RoomQueueInfo
import com.melvilia.toparcade.data.bean.UploadPicture
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.BitMapHelper
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StatusCheck
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ExchangeLotteryDialog
import com.melvilia.toparcade.ui.dialog.FixDialog
import com.melvilia.toparcade.ui.dialog.RechargeDialog
import com.melvilia.toparcade.ui.view.SansFontTextView

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * 游戏房间页面的基类：结算倒计时、弹窗管理、预约排队、聊天等公共逻辑
 */
abstract class BaseGameActivity : AppCompatActivity() {

    abstract val machineDetail: MachineClassification.MachineDetail
    lateinit var context: Context
    var rechargeDialog: RechargeDialog? = null
    var exchangeLotteryDialog: ExchangeLotteryDialog? = null
    var fixDialog: FixDialog? = null
    @JvmField
    var bitmap: Bitmap? = null
    /**
     * Passed to every ExchangeLotteryDialog that showExchangeLotteryDialog creates.
     */
    var isLotteryExchange = false
    var isQueued = false  //是否已经是预约的状态
    var isPlaying = false
    /**
     * Not assigned in this class; sendChatMessage reads it, so it must be set before chat is sent
     * or the lateinit access throws.
     */
    lateinit var userInfo: UserInfo
    lateinit var defaultConfigData: DefaultConfigData
    lateinit var topArcadeRequest: ApiService

    /**
     * Target size for the screenshot scaling in uploadScreenshot; both must be set above zero
     * first, because Bitmap.createScaledBitmap rejects zero dimensions.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    /* 结算状况 */
    var settlementTimer: Timer? = null
    var settlementTask: TimerTask? = null
    /**
     * Set true by the timer thread on its first tick and cleared by cancelSettlementCountDown; it
     * is volatile because startSettlementCountDown reads it from another thread.
     */
    @Volatile
    var isCountingDown = false
    var heartBeat: TimeTickMonitor? = null
    /**
     * Seconds left before the settlement query; startSettlementCountDown overwrites it, and it is
     * reset to 3 after each query.
     */
    var settlementCountdown = 7

    /**
     * Holds the dialogs shown through this class so dismissDialogs can close them in one pass; the
     * exchange dialog is appended on every call, while the fix and recharge dialogs are appended
     * only when first created.
     */
    val dialogs = ArrayList<Dialog>()

    var views: List<View> = ArrayList()

    /**
     * 用于刷新当前玩家在不同状况下已经是否预约的信息
     */
    fun refreshPlayButton() {

        // Machines with mtypeCode 103 use the gemstone backgrounds and text style 2 when not
        // queued, and all others use the plain backgrounds with an empty style; the queued state
        // uses style 3 in both branches.
        if (machineDetail.mtypeCode == 103) {

            if (isQueued) {
                playButtonText.text = "取消预约"
                playButtonText.setTextColorStyle("3")
                bottomLayout.background = getDrawable(R.mipmap.play_btn_grey_gemstone_bg)
            } else {
                playButtonText.text = "预约排队"
                playButtonText.setTextColorStyle("2")
                bottomLayout.background = getDrawable(R.drawable.play_btn_selector_gemstone)
            }

        } else {
            if (isQueued) {
                playButtonText.text = "取消预约"
                playButtonText.setTextColorStyle("3")
                bottomLayout.background = getDrawable(R.mipmap.play_btn_grey_bg)
            } else {
                playButtonText.text = "预约排队"
                playButtonText.setTextColorStyle("")
                bottomLayout.background = getDrawable(R.drawable.play_btn_selector)
            }
        }
    }

    /**
     * 上传截图并记录，operateTag 为 10 或 30 时才上传
     *
     * @param operateTag 操作标签，目前只有10和30
     * @param gameBatchNo 游戏编号
     */
    fun uploadScreenshot(
            bm: Bitmap,
            operateTag: String,
            gameBatchNo: String,
            upBitmap: Bitmap,
            view: View
    ) {

        val operateType: Int
        // Only tags 10 and 30 are uploaded, as upload types 6 and 7; any other tag returns before
        // any bitmap work is done.
        when {
            TextUtils.equals(operateTag, "10") -> operateType = 6
            TextUtils.equals(operateTag, "30") -> operateType = 7
            else -> return
        }

        // 合成成功则上传合成图，否则上传原图
        val resultBitmap = BitMapHelper.mergeBitmap(Bitmap.createScaledBitmap(bm, screenWidth, screenHeight, true), upBitmap, view.top)
        // The source is first scaled to the screen size, and upBitmap is merged onto it at
        // view.top. When mergeBitmap returns null, the fallback is the original unscaled bm. This
        // local shadows the bitmap field, which stays unchanged.
        val bitmap = resultBitmap ?: bm

        // The upload takes two steps: the JPEG at quality 100 is sent as Base64, and only a
        // non-empty returned url is then recorded with the user id, operateTag and gameBatchNo. A
        // failure at either step is dropped silently.
        topArcadeRequest.uploadBase64Image(
                operateType,
                Base64.encodeToString(ByteArrayOutputStream().apply { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this) }
                        .toByteArray(), Base64.DEFAULT),
                object : UploadPictureCallback {
                    override fun onSuccess(upload: UploadPicture?) {
                        upload?.let {

                            if (!TextUtils.isEmpty(it.url)) {

                                topArcadeRequest.uploadGameScreenshot(
                                        SPUtil.getUserId(this@BaseGameActivity),
                                        operateTag,
                                        gameBatchNo,
                                        it.url,
                                        EmptyMomentCallback()
                                )
                            }
                        }
                    }

                    override fun onError(code: Int) {}
                }
        )
    }

    /**
     * 弹出报修弹窗
     */
    fun showFixDialog(machineId: String) {
        // The dialog is created and added to dialogs only once, so later calls reuse the dialog
        // built with the first machineId.
        if (fixDialog == null) {
            fixDialog = FixDialog(this, machineId)
            dialogs.add(fixDialog!!)
        }

        fixDialog?.show()
    }

    /**
     * 启动操作超时结算状态查询, 设置结算倒计时
     */
    @Synchronized
    fun startSettlementCountDown(countDownTime: Int) {
        Logger.d("startSettlementNoneResponseCountDown() isTimeRun=$isCountingDown")
        // Returns while a countdown is already ticking, so repeated calls cannot restart it; a
        // leftover timer or task is cancelled before the new one is scheduled.
        if (isCountingDown) return
        if (settlementTimer != null || settlementTask != null) {
            cancelSettlementCountDown()
        }

        settlementCountdown = countDownTime

        // The task runs at once and then every second on the Timer thread. With countDownTime 7,
        // the counter reads 6 immediately and reaches 0 six seconds later, when the status check
        // and findLastOnlineUser run. The counter then restarts at 3, so the query repeats every
        // three seconds until cancelSettlementCountDown runs.
        settlementTimer = Timer().apply {
            settlementTask = object : TimerTask() {
                override fun run() {

                    isCountingDown = true
                    settlementCountdown--
                    Logger.d("结算等待时间倒计时：$settlementCountdown")
                    if (settlementCountdown == 0) {
                        // 倒计时结束仍未收到结算，主动查询结算结果
                        Logger.d("resetSettlementNoneResponseTime == 3 TimeRun=$isCountingDown")
                        StatusCheck.checkCimStatus()
                        settlementCountdown = 3
                        topArcadeRequest.findLastOnlineUser(SPUtil.getUserCode(this@BaseGameActivity), machineDetail.machineId, SettlementResponseCallback(this@BaseGameActivity))

                    }
                }
            }

            schedule(settlementTask, 0, 1000)
        }
    }

    /**
     * 取消结算倒计时
     */
    fun cancelSettlementCountDown() {

        // Returns early when nothing was scheduled, which leaves isCountingDown untouched.
        if (settlementTimer == null && settlementTask == null) {

            Logger.d("cancelSettlementNoneResponseCountDown fail cause its null")
            return
        }

        Logger.d("cancelSettlementNoneResponseCountDown success")

        // Cancelling the Timer ends its thread, and purge drops any cancelled tasks. Clearing both
        // references and isCountingDown lets startSettlementCountDown schedule a new countdown.
        settlementTimer?.let {

            with(it) {

                cancel()
                purge()
                settlementTimer = null
            }
        }

        settlementTask?.let {

            it.cancel()
            settlementTask = null
        }

        isCountingDown = false
    }

    /**
     * 收到结算结果
     */
    abstract fun onRefundReceived(refund: RefundBean?)

    /**
     * 头条消息回调
     */
    abstract fun onHeadlineReceived(headline: HeadlineBean?)

    /**
     * 刷新用户信息回调
     */
    abstract fun onUserInfoUpdated(userInfo: UserInfo)

    /**
     * Codes 0, 1 and 2 give the week, month and season card labels; any other code yields an empty
     * string.
     */
    fun getRechargeModeName(rechargeMode: String): String = when (rechargeMode) {
        "0" -> "周卡"
        "1" -> "月卡"
        "2" -> "季卡"
        else -> ""
    }

    /**
     * @param dialog 排除的dialog
     * @param isDismissAndClear 关闭dialog后是否清空dialog列表
     */
    fun dismissDialogs(dialog: Dialog?, isDismissAndClear: Boolean) {
        if (dialogs.isNotEmpty()) {
            for (currentDialog in dialogs) {

                // The excluded dialog stays open, and of the others only those still showing are
                // dismissed.
                if (dialog != null && currentDialog == dialog) {
                    continue
                }

                if (currentDialog.isShowing) {
                    currentDialog.dismiss()
                }
            }

            // Clearing removes every entry, including the excluded one. fixDialog and
            // rechargeDialog keep their references, so their show methods do not add them to the
            // list again.
            if (isDismissAndClear) {
                dialogs.clear()
            }
        }
    }

    /**
     * 弹出兑换彩票弹窗
     */
    fun showExchangeLotteryDialog() {
        // 只有娃娃机使用娃娃币种，其余按金币处理
        val currency = if (EnumHelper.hasArcadeMachine(machineDetail.mtypeCode))
            // Doll is chosen only when the type is neither an arcade nor a coin machine but is a
            // doll machine; every other case, including a type that matches none of these, uses
            // Coin.
            Currency.Coin
        else if (EnumHelper.hasCoinMachine(machineDetail.mtypeCode))
            Currency.Coin
        else if (EnumHelper.hasDollMachine(machineDetail.mtypeCode)) Currency.Doll else Currency.Coin

        // A new dialog is built on each call and appended to dialogs. Pressing its button runs
        // refreshUserInfo, so onUserInfoUpdated receives fresh data.
        exchangeLotteryDialog = ExchangeLotteryDialog(this, currency, isLotteryExchange).apply {

            setDialogButtonOnclickListener(object : ClickCallback {
                override fun onClick(v: View) {
                    refreshUserInfo()
                }
            })

        }.also {

            dialogs.add(it)
            it.show()
        }
    }

    /**
     * 弹出充值弹窗
     */
    fun showRechargeDialog() {
        // Uses the same currency rule as showExchangeLotteryDialog, but it takes effect only on
        // the first call, because the dialog is then reused with that currency.
        val currency = if (!EnumHelper.hasArcadeMachine(machineDetail.mtypeCode)
                && !EnumHelper.hasCoinMachine(machineDetail.mtypeCode)
                && EnumHelper.hasDollMachine(machineDetail.mtypeCode)) Currency.Doll else Currency.Coin

        if (rechargeDialog == null) {
            rechargeDialog = RechargeDialog(this, currency)
            dialogs.add(rechargeDialog!!)
        }

        rechargeDialog!!.show()
    }

    abstract val playButtonText: SansFontTextView

    abstract val bottomLayout: LinearLayoutCompat

    /**
     * 发送聊天消息
     *
     * @param userId    当前用户userId
     * @param machineId 当前机器id
     */
    fun sendChatMessage(userId: String, machineId: String, chatContent: String) {
        // Status 2 blocks chat outright. Otherwise the user needs a level of at least vipLimit or
        // a whetherNoblePlayer value of 1. For example, with vipLimit 3, a level 2 user who is not
        // noble is refused, while a level 2 noble may chat.
        if (2 == userInfo.userStatus) {
            ToastUtil.showMessage(context, "因您违规，已被禁言")
            return
        }
        if (userInfo.levelNum < defaultConfigData.vipLimit && userInfo.whetherNoblePlayer != 1) {
            ToastUtil.showMessage(
                    context,
                    "贵族或VIP${defaultConfigData.vipLimit}及以上才可发送聊天"
            )
            return
        }

        // No callback is passed, so this method gives no feedback on whether the message was sent.
        topArcadeRequest.sendRoomChat(
                userId,
                machineId,
                chatContent
        )
    }

    /**
     * 请求预约 | 取消预约后重新刷新当前队列
     */
    fun requestCurrentQueue(): Unit = when (isQueued) {
        // When already queued, this cancels the reservation with operation 0 via refreshRoomQueue;
        // otherwise it reserves with operation 1 and leaves the result to QueueReserveCallback.
        true -> refreshRoomQueue()
        false -> topArcadeRequest.operateMachineQueue(SPUtil.getUserId(this), 1, machineDetail.machineId, QueueReserveCallback(this))
    }

    /**
     * 取消预约，成功后刷新按钮状态
     */
    fun refreshRoomQueue() {
        // On success, isQueued is cleared and the button is redrawn; on error, both the state and
        // the button stay as they were.
        topArcadeRequest.operateMachineQueue(SPUtil.getUserId(this), 0, machineDetail.machineId, object : RoomQueueCallback {
            override fun onSuccess(roomQueueInfo: RoomQueueInfo?) {
                isQueued = false
                refreshPlayButton()
            }

            override fun onError(code: Int, msg: String?) {

            }
        })

    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo(): Unit = topArcadeRequest.getUserInfo(SPUtil.getUserCode(this), object : UserInfoCallback {

        override fun onSuccess(user: UserInfo?) {

            // A null user is ignored. Otherwise the fresh user is assigned to userInfo inside the
            // stored login-info receiver, that login info is saved back as JSON, and
            // onUserInfoUpdated receives the new user.
            user?.let {

                with(SPUtil.getLoginInfo(context)) {

                    userInfo = it
                    SPUtil.saveLoginInfo(context, Gson().toJson(this))
                }

                onUserInfoUpdated(it)
            }
        }

        override fun onError(code: Int) {

        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three must be set before any other method here runs, because the network, chat and
        // dialog code read them.
        context = this
        defaultConfigData = SPUtil.getDefaultConfigData(this)
        topArcadeRequest = ApiService.getInstance(this)
    }

    /**
     * 关闭充值弹窗、取消结算倒计时和房间心跳监听，并关闭所有弹窗
     */
    override fun onDestroy() {
        super.onDestroy()
        // Closing the recharge dialog, stopping the settlement timer and unregistering the
        // heartbeat receiver keep them from outliving the activity; dismissDialogs then closes the
        // rest and empties the list.
        if (rechargeDialog != null) rechargeDialog!!.dismiss()
        cancelSettlementCountDown()
        if (heartBeat != null) cancelInRoomHeartBeat() else Logger.d("cancelInRoomHeartBeat() fail its null")
        dismissDialogs(null, true)
    }

    /**
     * 注册房间心跳监听并请求头条消息
     */
    override fun onStart() {
        super.onStart()
        Logger.d("onStart() : heartBeat")
        // The monitor is created once per activity, but a new GameRoomHeartBeatCallback is
        // registered on every start.
        if (heartBeat == null)
            heartBeat = TimeTickMonitor(this)
        heartBeat?.registerListener(GameRoomHeartBeatCallback(this))
        topArcadeRequest.findBroadcastNotice("1", HeadlineCallback(this))
    }

    /**
     * 清空在房间状态下的心跳轮序监听
     */
    fun cancelInRoomHeartBeat() {
        heartBeat?.let {
            with(it) {
                Logger.d("cancelInRoomHeartBeat() success")
                // The registered flag guards the unregister call, because
                // Context.unregisterReceiver throws IllegalArgumentException for a receiver that
                // is not registered; resetting the flag lets a second call pass without
                // unregistering again.
                if (registered) {
                    context.unregisterReceiver(receiver)
                    registered = false
                }
            }
        }
    }

}
