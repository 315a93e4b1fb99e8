/*
 * Runs a coin-pusher machine room. It parses the machine from the intent, plays its live video,
 * and lets the user start a round, push coins, toggle auto-coin, use charter and lock cards,
 * switch rooms and chat. On code 100, startGame starts a one-second Timer that counts
 * countDownTime down and calls exitGame at zero; each push, and auto-coin while it is on, resets
 * the count. exitGame sends operate type 30, then endGame restores the idle UI. EventBus messages
 * open the lock dialog, start two timed mini events and add chat lines.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Bitmap
import android.net.NetworkInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CatchLoachBinding
import app.binding.GetCoinBinding
import app.callback.CharterCardCallback
import app.callback.ItemClickCallback
import app.callback.PlayGameCallback
import app.callback.StateCallback
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import app.ui.adapter.ChatAdapter
import app.ui.adapter.SwitchRoomAdapter
import app.ui.listener.CoinCatchLoachCountDownRunnable
import app.ui.listener.CoinCharterCountDownText
import app.ui.listener.CoinCountDownNumber
import app.ui.listener.CoinCountDownTipShow
import app.ui.listener.CoinCountDownUpdateTask
import app.ui.listener.CoinExpireTipRunnable
import app.ui.listener.CoinHideCountDownRunnable
import app.ui.listener.CoinHideCountDownViewRunnable
import app.ui.listener.CoinJumpBallCountDownRunnable
import app.ui.listener.CoinLotteryTextRunnable
import app.ui.listener.CoinMachineClassificationCallback
import app.ui.listener.CoinPlayerObserver
import app.ui.listener.CoinPushAutoTextRunnable
import app.ui.listener.CoinPushCoinText
import app.ui.listener.CoinPushTextRunnable
import app.ui.listener.CoinShowCountDownRunnable
import app.ui.listener.CoinSnapshotTask
import app.ui.listener.CoinTextRunnable
import app.ui.listener.CoinToggleListener
import app.ui.listener.CoinToolsDialogLongClickListener
import app.ui.listener.CoinVideoSnapshotTask
import app.ui.listener.LockCardCallback
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.data.bean.ChatInfo
import com.melvilia.toparcade.data.bean.DanMu
import com.melvilia.toparcade.data.bean.HeadlineBean
import com.melvilia.toparcade.data.bean.LockCardInfo
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.PlayGame
import com.melvilia.toparcade.data.bean.RefundBean
import com.melvilia.toparcade.data.bean.RoomLockInfo
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.BitMapHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.CharterCardDialog
import com.melvilia.toparcade.ui.dialog.ExitRoomDialog
import com.melvilia.toparcade.ui.dialog.LockCardDialog
import com.melvilia.toparcade.ui.dialog.LockingInRoomDialog
import com.melvilia.toparcade.ui.dialog.ToolsDialog
import com.melvilia.toparcade.ui.view.DanMuView
import com.melvilia.toparcade.ui.view.SansFontTextView
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import java.util.Timer
import java.util.TimerTask
import kotlin.reflect.KMutableProperty0

/**
 * 推币机房间：上机、投币与自动投币、游戏倒计时、包机卡与锁机卡、抓泥鳅与跳球小活动、换房、截图
 */
class CoinActivity : BaseGameActivity(), View.OnClickListener, MessageListener {

    companion object {
        const val requestCode = 0

        /** 不投币时可保留机器的秒数，每次投币重新计时 */
        const val GAME_SECONDS = 60

        /** 剩余秒数不多于此值时显示倒计时提示 */
        const val TIP_SECONDS = 10

        /** 包机卡剩余秒数为此值时提示即将结束 */
        const val CHARTER_TIP_SECONDS = 60

        /** 小活动可参加的秒数 */
        const val EVENT_SECONDS = 30

        /** 指令：投一次币；开启、关闭自动投币 */
        const val CMD_PUSH_COIN = 1
        /**
         * Auto-coin commands. sendCoinRequest updates isAutoCoinStatus and the push button's label
         * from them.
         */
        const val CMD_AUTO_COIN_ON = 11
        const val CMD_AUTO_COIN_OFF = 12

        /** 房间推送：机器被锁（RoomLockInfo JSON），抓泥鳅与跳球活动开始（内容为空） */
        const val MSG_ROOM_LOCK = "MSG_ROOM_LOCK"
        const val MSG_CATCH_LOACH = "MSG_CATCH_LOACH"
        const val MSG_JUMP_BALL = "MSG_JUMP_BALL"
    }

    /**
     * These overrides are assigned in onCreate and initView, before any round can start.
     */
    override lateinit var machineDetail: MachineClassification.MachineDetail
    override lateinit var playButtonText: SansFontTextView
    override lateinit var bottomLayout: LinearLayoutCompat

    lateinit var rlAll: RelativeLayout
    lateinit var videoView: TXCloudVideoView
    lateinit var danmuView: DanMuView
    /**
     * Null until onCreate builds it. Every use goes through ?.
     */
    var livePlayer: V2TXLivePlayer? = null
    lateinit var tvCoin: TextView
    lateinit var tvLottery: TextView
    lateinit var tvHeadline: TextView
    lateinit var tvPushCoin: TextView
    lateinit var llControl: ViewGroup
    lateinit var llCountDown: ViewGroup
    lateinit var tvCountDown: TextView
    lateinit var tvCountDownTip: TextView
    lateinit var tvCharterCardCountDownTime: TextView
    lateinit var tvCatchLoachCountDown: TextView
    lateinit var tvJumpBallCountDown: TextView
    lateinit var layoutCatchLoach: View
    lateinit var layoutGetCoin: View
    lateinit var tvSwitchRoom: View
    lateinit var rvSwitchRoom: RecyclerView
    lateinit var etChat: EditText
    lateinit var chatAdapter: ChatAdapter
    lateinit var mSwitchRoomAdapter: SwitchRoomAdapter

    /**
     * switchRoom reads this list by adapter position, so it must match mSwitchRoomAdapter's items
     * in the same order.
     */
    @JvmField
    val machineDetailList = mutableListOf<MachineClassification.MachineDetail>()

    @JvmField
    var toolsDialog: ToolsDialog? = null
    var lockCardDialog: LockCardDialog? = null
    var charterCardDialog: CharterCardDialog? = null
    /**
     * Created lazily on the first lock message and reused after that.
     */
    var lockingInRoomDialog: LockingInRoomDialog? = null

    /** 是否在自动投币 */
    @JvmField
    var isAutoCoinStatus = false

    /** 是否在用包机卡，包机时投币不扣费 */
    var isCharter = false

    /** 每次投币扣除的游戏币，即机器价格 */
    var coinsPerRound = 0

    /** 游戏剩余秒数（包机时为包机剩余秒数），由计时线程递减 */
    @JvmField
    @Volatile
    var countDownTime = 0

    /** 小活动剩余秒数，抓泥鳅与跳球各自倒计时 */
    @JvmField
    @Volatile
    var catchLoachSeconds = 0

    /**
     * Driven through a property reference by startEvent, in the same way as catchLoachSeconds.
     */
    @JvmField
    @Volatile
    var jumpBallSeconds = 0

    /**
     * Batch number of the current round. It is set to "" when the start reply carries none.
     */
    @JvmField
    var gameBatchNo = ""

    /** 下机时的房间画面，与视频截图合成后上传 */
    @JvmField
    var layoutBitmap: Bitmap? = null

    /**
     * Only one game countdown runs at a time, because startCountDown cancels the previous one
     * through stopCountDown.
     */
    private var countDownTimer: Timer? = null
    /**
     * Holds one timer per event panel. A repeated event message restarts its own panel's countdown
     * without touching the other panel.
     */
    private val eventTimers = mutableMapOf<View, Timer>()

    /**
     * machineDetail and coinsPerRound are set before initView and before the dialogs that read the
     * machine type. EventBus registration comes after the views exist, because the messages update
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        machineDetail = Gson().fromJson(intent.getStringExtra("machineDetail"), MachineClassification.MachineDetail::class.java)
        userInfo = SPUtil.getLoginInfo(this).userInfo
        coinsPerRound = machineDetail.machinePrice
        setContentView(R.layout.activity_coin)
        initView()
        // Shows the stored balances right away. The coin text set here is also what pushCoin later
        // parses.
        onUserInfoUpdated(userInfo)
        refreshPlayButton()

        livePlayer = V2TXLivePlayerImpl(this).apply {
            setRenderView(videoView)
            setObserver(CoinPlayerObserver(this@CoinActivity))
        }
        // Played once the view is laid out; its size scales the snapshots that are uploaded.
        videoView.post {
            screenWidth = videoView.width
            screenHeight = videoView.height
            livePlayer?.startPlay(machineDetail.machineLiveUrl)
        }
        toolsDialog = ToolsDialog(this, machineDetail.mtypeCode).also { dialogs.add(it) }
        // Paired with the unregister call in onDestroy.
        EventBus.register(this)
        // 机器正由本人游戏（上局未结束）：继续该局
        if (machineDetail.userCode.toString() == SPUtil.getUserCode(this)) startGame(null)
    }

    private fun initView() {
        rlAll = findViewById(R.id.rl_all)!!
        videoView = findViewById(R.id.video_view)!!
        danmuView = findViewById(R.id.danmu_view)!!
        danmuView.start(false)
        tvCoin = findViewById(R.id.tv_coin)!!
        tvLottery = findViewById(R.id.tv_lottery)!!
        tvHeadline = findViewById(R.id.tv_headline)!!
        tvPushCoin = findViewById(R.id.tv_push_coin)!!
        llControl = findViewById(R.id.ll_control)!!
        llCountDown = findViewById(R.id.ll_count_down)!!
        tvCountDown = findViewById(R.id.tv_count_down)!!
        tvCountDownTip = findViewById(R.id.tv_count_down_tip)!!
        tvCharterCardCountDownTime = findViewById(R.id.tv_charter_count_down)!!
        layoutCatchLoach = findViewById(R.id.layout_catch_loach)!!
        layoutGetCoin = findViewById(R.id.layout_get_coin)!!
        CatchLoachBinding.bind(layoutCatchLoach)
        GetCoinBinding.bind(layoutGetCoin)
        tvCatchLoachCountDown = findViewById(R.id.tv_catch_loach_count_down)!!
        tvJumpBallCountDown = findViewById(R.id.tv_jump_ball_count_down)!!
        tvSwitchRoom = findViewById(R.id.tv_switch_room)!!
        rvSwitchRoom = findViewById(R.id.recycler_switch_room)!!
        etChat = findViewById(R.id.et_chat)!!
        playButtonText = findViewById(R.id.tv_queue)!!
        bottomLayout = findViewById(R.id.ll_play)!!

        chatAdapter = ChatAdapter(this, 0)
        findViewById<RecyclerView>(R.id.recycler_message)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = chatAdapter
        }
        mSwitchRoomAdapter = SwitchRoomAdapter().apply {
            listener = object : ItemClickCallback {
                // Tapping a room goes straight to switchRoom, which ignores the current machine
                // and refuses to switch during a round.
                override fun onItemClick(v: View, position: Int) = switchRoom(machineDetailList[position])
            }
        }
        rvSwitchRoom.layoutManager = LinearLayoutManager(this)
        rvSwitchRoom.adapter = mSwitchRoomAdapter

        val toggle = CoinToggleListener(this)
        findViewById<CheckBox>(R.id.cb_audio)!!.setOnCheckedChangeListener { _, isChecked -> toggle.onToggle(isChecked) }
        // An auto-coin tap goes through CoinToggleListener with one coin per push.
        findViewById<View>(R.id.tv_auto_coin)!!.setOnClickListener { toggle.onCountChanged(1) }
        findViewById<View>(R.id.tv_tools)!!.setOnLongClickListener(CoinToolsDialogLongClickListener(this))
        // All of these ids reach onClick, where the three push-coin ids share pushCoin.
        for (id in listOf(R.id.tv_start, R.id.tv_push_coin, R.id.tv_exit_game, R.id.tv_fix, R.id.tv_charter, R.id.tv_lock,
                R.id.tv_switch_room, R.id.tv_send, R.id.tv_catch_loach_catch, R.id.tv_catch_loach_push_coin,
                R.id.tv_get_coin_jump_ball, R.id.tv_push_ball_jump_ball, R.id.tv_push_coin_jump_ball)) {
            findViewById<View>(id)!!.setOnClickListener(this)
        }
        playButtonText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_start -> startGame(null)
            R.id.tv_push_coin, R.id.tv_catch_loach_push_coin, R.id.tv_push_coin_jump_ball -> pushCoin()
            R.id.tv_exit_game -> exitGame()
            R.id.tv_queue -> requestCurrentQueue()
            R.id.tv_fix -> showFixDialog(machineDetail.machineId)
            R.id.tv_charter -> showCharterCardDialog()
            R.id.tv_lock -> showLockCardDialog()
            // Big type 1 lists coin machines, and CoinMachineClassificationCallback handles the
            // list.
            R.id.tv_switch_room -> topArcadeRequest.findMachinesByBigType(SPUtil.getUserId(this), 1, CoinMachineClassificationCallback(this))
            // The event panels' own action buttons only show a prompt. Taking part happens through
            // the push-coin buttons.
            R.id.tv_catch_loach_catch, R.id.tv_get_coin_jump_ball, R.id.tv_push_ball_jump_ball -> ToastUtil.showMessage(context, "活动进行中，请投币参与")
            R.id.tv_send -> {
                // The input field is cleared right after sending, without waiting for a reply.
                sendChatMessage(SPUtil.getUserId(this), machineDetail.machineId, etChat.text.toString())
                etChat.setText("")
            }
        }
    }

    /**
     * 上机：扣费由服务器判断（包机卡上机不扣费），成功后开始倒计时并截图上传
     */
    fun startGame(charterCardInfo: CharterCardInfo?) {
        // Ignored during a round, so the rejoin in onCreate and the start button cannot start two
        // rounds.
        if (isPlaying) return
        topArcadeRequest.operateGame(SPUtil.getUserId(this), machineDetail.machineId, "10", charterCardInfo?.id, object : PlayGameCallback {
            override fun onSuccess(playGame: PlayGame) {
                // Only code 100 takes the machine. Code 102 also opens recharge, and any other
                // code only shows the message.
                if (!TextUtils.equals(playGame.code, "100")) {
                    ToastUtil.showMessage(context, playGame.info)
                    if (TextUtils.equals(playGame.code, "102")) showRechargeDialog()
                    return
                }
                gameBatchNo = playGame.machineInfo?.gameBatchNo ?: ""
                isPlaying = true
                isQueued = false
                // Whether a card was passed decides isCharter, so a plain start clears any earlier
                // charter state.
                isCharter = charterCardInfo != null
                bottomLayout.visibility = View.GONE
                llControl.visibility = View.VISIBLE
                // Charter minutes become seconds; for example, a 10-minute card counts down from
                // 600. A plain round counts down from GAME_SECONDS (60).
                if (isCharter) {
                    tvPushCoin.post(CoinPushTextRunnable(this@CoinActivity))
                    startCountDown(charterCardInfo!!.charterTime * 60)
                } else {
                    startCountDown(GAME_SECONDS)
                }
                // Requests a video snapshot, which is delivered through CoinPlayerObserver.
                // CoinSnapshotTask is posted to the root view's queue, so it runs after the
                // current UI work.
                livePlayer?.snapshot()
                rlAll.post(CoinSnapshotTask(this@CoinActivity))
                refreshUserInfo()
            }

            override fun onError(errCode: Int) {
                ToastUtil.showMessage(context, "上机失败，请重试 $errCode")
            }
        })
    }

    /**
     * 投一次币：余额不足一次的价格时提示并打开充值；每次投币重新计时
     */
    fun pushCoin() {
        if (!isPlaying) {
            ToastUtil.showMessage(context, "请先上机")
            return
        }
        // The balance is read back from tvCoin, which onUserInfoUpdated fills with coinBalance.
        // With a price of 5 and 3 shown, the push is refused and recharge opens. A charter skips
        // this check.
        if (!isCharter && Integer.parseInt(tvCoin.text.toString()) < coinsPerRound) {
            ToastUtil.showMessage(context, getString(R.string.game_recharge_reward_name) + "不足")
            showRechargeDialog()
            return
        }
        // Each push sends CMD_PUSH_COIN once, with times set to 1.
        sendCoinRequest(CMD_PUSH_COIN, 1)
        if (!isCharter) {
            // The reset is written under the activity lock so that the timer's
            // compare-and-decrement sees it. For example, with 4 seconds left, a push puts the
            // count back to 60.
            synchronized(this) { countDownTime = GAME_SECONDS }
            runOnUiThread(CoinHideCountDownViewRunnable(this))
        }
        // The push has no answer to wait for; the balance is read again once the machine has taken the coin.
        rlAll.postDelayed({ refreshUserInfo() }, 500)
    }

    /**
     * 发送投币指令：1 投币，11 开启自动投币，12 关闭自动投币；times 为投币次数
     */
    fun sendCoinRequest(command: Int, times: Int) {
        // Commands are dropped outside a round, so any caller turning auto-coin off must do so
        // before endGame clears isPlaying.
        if (!isPlaying) return
        topArcadeRequest.gameOperateWithLaunches(SPUtil.getUserId(this), machineDetail.machineId, command, times)
        when (command) {
            // CMD_PUSH_COIN changes no flags. Only the two auto-coin commands update
            // isAutoCoinStatus and the button label.
            CMD_AUTO_COIN_ON -> {
                isAutoCoinStatus = true
                tvPushCoin.post(CoinPushAutoTextRunnable(this))
            }
            CMD_AUTO_COIN_OFF -> {
                isAutoCoinStatus = false
                // Turning auto-coin off restores the charter label during a charter, and the plain
                // push label otherwise.
                tvPushCoin.post(if (isCharter) CoinPushTextRunnable(this) else CoinPushCoinText(this))
            }
        }
    }

    /**
     * Clears the field so that later calls and startCountDown find no timer.
     */
    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 游戏倒计时：普通上机时显示在投币按钮上，剩 10 秒提示投币，到 0 下机；包机时显示包机卡倒计时
     */
    private fun startCountDown(seconds: Int) {
        // Cancelling first keeps a single ticking timer.
        stopCountDown()
        countDownTime = seconds
        // The first tick runs at once, then one runs every second on the Timer's own thread. All
        // view work goes through runOnUiThread.
        countDownTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // While auto-coin is on outside a charter, every tick pins the count to
                    // GAME_SECONDS, so the round never times out.
                    if (!isCharter && isAutoCoinStatus) synchronized(this@CoinActivity) { countDownTime = GAME_SECONDS }
                    // left is a single reading of the count, used for every check in this tick.
                    val left = countDownTime
                    if (isCharter) {
                        runOnUiThread(CoinCharterCountDownText(this@CoinActivity))
                        // The charter tip fires only on the tick that reads exactly 60.
                        if (left == CHARTER_TIP_SECONDS) {
                            runOnUiThread(CoinShowCountDownRunnable(this@CoinActivity))
                            runOnUiThread(CoinExpireTipRunnable(this@CoinActivity))
                            runOnUiThread(CoinCountDownUpdateTask(this@CoinActivity, left.toLong()))
                        }
                    } else if (!isAutoCoinStatus) {
                        runOnUiThread(CoinPushCoinText(this@CoinActivity))
                        // Without auto-coin, the tip and the number show for the last ten seconds,
                        // from 10 down to 0.
                        if (left <= TIP_SECONDS) {
                            runOnUiThread(CoinShowCountDownRunnable(this@CoinActivity))
                            runOnUiThread(CoinCountDownTipShow(this@CoinActivity))
                            runOnUiThread(CoinCountDownNumber(this@CoinActivity))
                        }
                    }
                    // At zero, exitGame runs on the UI thread. A tick that comes before it runs
                    // may post it again, but exitGame returns once endGame has cleared isPlaying.
                    if (left <= 0) {
                        runOnUiThread { exitGame() }
                        return
                    }
                    // The count is decremented only if nothing changed it since this tick read it,
                    // so a reset from pushCoin survives instead of being overwritten with left -
                    // 1. For example, the tick reads 5, a push sets 60, the check fails, and the
                    // next tick reads 60.
                    synchronized(this@CoinActivity) { if (countDownTime == left) countDownTime = left - 1 }
                }
            }, 0, 1000)
        }
    }

    /**
     * 下机：关闭自动投币，截图上传，通知服务器并等待结算
     */
    fun exitGame() {
        // Auto-coin is turned off first, while isPlaying still lets sendCoinRequest through.
        if (!isPlaying) return
        if (isAutoCoinStatus) sendCoinRequest(CMD_AUTO_COIN_OFF, 0)
        stopCountDown()
        // The layout is captured synchronously, then the video snapshot is requested.
        // CoinVideoSnapshotTask runs on a later pass of the UI queue.
        layoutBitmap = BitMapHelper.loadBitmapFromView(rlAll)
        livePlayer?.snapshot()
        rlAll.post(CoinVideoSnapshotTask(this))
        // The leave request (operate type 30) goes out, and endGame resets the local state right
        // away without waiting for its reply.
        topArcadeRequest.operateGame(SPUtil.getUserId(this), machineDetail.machineId, "30", null, RoomExitCallback())
        endGame()
    }

    /**
     * 本局结束：恢复上机按钮
     */
    fun endGame() {
        // Writes views directly, so it must run on the UI thread. Hiding the countdown goes
        // through runOnUiThread.
        stopCountDown()
        isPlaying = false
        isCharter = false
        isAutoCoinStatus = false
        runOnUiThread(CoinHideCountDownRunnable(this))
        tvCharterCardCountDownTime.text = ""
        tvPushCoin.text = "投币"
        llControl.visibility = View.GONE
        bottomLayout.visibility = View.VISIBLE
        refreshUserInfo()
    }

    /**
     * 抓泥鳅、跳球活动：显示活动面板并各自倒计时，结束后隐藏
     */
    fun startEvent(layout: View, countDownText: Runnable, seconds: KMutableProperty0<Int>) {
        // Any running timer for the same panel is cancelled, so a repeated message restarts the
        // countdown from EVENT_SECONDS.
        eventTimers[layout]?.cancel()
        // The property reference lets the same code drive either catchLoachSeconds or
        // jumpBallSeconds.
        seconds.set(EVENT_SECONDS)
        layout.visibility = View.VISIBLE
        eventTimers[layout] = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Each tick shows the current value and then decrements it. The first tick
                    // shows 30 and the 31st shows 0; that last tick also hides the panel and
                    // cancels its timer.
                    runOnUiThread(countDownText)
                    if (seconds.get() <= 0) {
                        runOnUiThread { layout.visibility = View.GONE }
                        cancel()
                        return
                    }
                    seconds.set(seconds.get() - 1)
                }
            }, 0, 1000)
        }
    }

    private fun showCharterCardDialog() {
        // Built once on first use and reused after that.
        if (charterCardDialog == null) {
            charterCardDialog = CharterCardDialog(this, machineDetail.mtypeCode).apply {
                setDialogCharterCardListener(object : CharterCardCallback {
                    override fun onCharterCardSelected(cardInfo: CharterCardInfo) {
                        // A charter card can only start a new round, so selection is refused
                        // during one. Otherwise the dialog closes while the start request is still
                        // pending.
                        if (isPlaying) {
                            ToastUtil.showMessage(context, "下机后才可使用包机卡")
                            return
                        }
                        startGame(cardInfo)
                        dismiss()
                    }
                })
            }.also { dialogs.add(it) }
        }
        charterCardDialog!!.show()
    }

    private fun showLockCardDialog() {
        if (lockCardDialog == null) {
            lockCardDialog = LockCardDialog(this, machineDetail.mtypeCode).apply {
                setDialogLockCardListener(object : app.callback.LockCardCallback {
                    override fun onLockCardSelected(cardInfo: LockCardInfo) {
                        // A lock card needs a running round, and auto-coin is turned off before
                        // the lock request goes out.
                        if (!isPlaying) {
                            ToastUtil.showMessage(context, "游戏中才可使用锁机卡")
                            return
                        }
                        if (isAutoCoinStatus) sendCoinRequest(CMD_AUTO_COIN_OFF, 0)
                        topArcadeRequest.useLockCard(SPUtil.getUserId(this@CoinActivity), machineDetail.machineId, cardInfo.id, LockCardCallback(this@CoinActivity))
                    }
                })
            }.also { dialogs.add(it) }
        }
        lockCardDialog!!.show()
    }

    /**
     * 机器锁定：显示剩余锁机时间；锁机人可取消锁机或去兑换
     */
    fun showLockingInRoomDialog(roomLockInfo: RoomLockInfo) {
        if (lockingInRoomDialog == null) {
            lockingInRoomDialog = LockingInRoomDialog(this, machineDetail.mtypeCode).apply {
                setDialogLockingInRoomListener(object : StateCallback {
                    override fun onStart() {
                        dismiss()
                        showExchangeLotteryDialog()
                    }
                    override fun onStop() = dismiss()
                    // Dismissal through a visibility change also leaves the room, by way of
                    // onBackPressed.
                    override fun onVisibilityChanged(visible: Boolean) {
                        dismiss()
                        this@CoinActivity.onBackPressed()
                    }
                })
            }.also { dialogs.add(it) }
        }
        // The dialog is told whether the current user holds the lock, by comparing the lock's
        // userId with the stored user id.
        lockingInRoomDialog!!.setIfIsMyLockCard(TextUtils.equals(roomLockInfo.userId, SPUtil.getUserId(this)), machineDetail.machineId, roomLockInfo)
        lockingInRoomDialog!!.show()
    }

    /**
     * 换房：下机后打开同类型的另一台机器
     */
    fun switchRoom(detail: MachineClassification.MachineDetail) {
        // Choosing the current machine does nothing, and a running round blocks switching.
        if (TextUtils.equals(detail.machineId, machineDetail.machineId)) return
        if (isPlaying) {
            ToastUtil.showMessage(context, "下机后才可换房")
            return
        }
        // Reuses this activity's intent with the new machine's JSON as machineDetail, starts it,
        // then finishes this activity.
        startActivity(intent.setClass(this, CoinActivity::class.java).putExtra("machineDetail", Gson().toJson(detail)))
        finish()
    }

    override fun onRefundReceived(refund: RefundBean?) {
        // A null refund is ignored. Otherwise the settlement countdown stops and the balance is
        // reloaded.
        if (refund == null) return
        cancelSettlementCountDown()
        refreshUserInfo()
    }

    override fun onHeadlineReceived(headline: HeadlineBean?) {
        tvHeadline.text = headline?.content
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        runOnUiThread(CoinTextRunnable(this, userInfo.coinBalance.toString()))
        runOnUiThread(CoinLotteryTextRunnable(this, userInfo.lotteryBalance.toString()))
    }

    override fun onBackPressed() {
        // The exit dialog is shown and the activity then finishes at once. Before that, any
        // reservation is cancelled and a running round is ended through exitGame, which does
        // nothing outside a round.
        ExitRoomDialog(this).also { dialogs.add(it) }.show()
        if (isQueued) refreshRoomQueue()
        exitGame()
        finish()
    }

    override fun onResume() {
        super.onResume()
        livePlayer?.resumeAudio()
    }

    override fun onPause() {
        super.onPause()
        livePlayer?.pauseAudio()
    }

    override fun onDestroy() {
        // Unregisters first so that no message reaches views being torn down. It then stops the
        // game timer, every event timer and playback.
        EventBus.unregister(this)
        stopCountDown()
        eventTimers.values.forEach { it.cancel() }
        livePlayer?.stopPlay()
        super.onDestroy()
    }

    override fun onMessageReceived(event: MessageEvent?) {
        // A null event matches no case.
        when (event?.type) {
            // The lock content is RoomLockInfo JSON, parsed on the UI thread.
            MSG_ROOM_LOCK -> runOnUiThread { showLockingInRoomDialog(Gson().fromJson(event.content, RoomLockInfo::class.java)) }
            MSG_CATCH_LOACH -> runOnUiThread { startEvent(layoutCatchLoach, CoinCatchLoachCountDownRunnable(this), ::catchLoachSeconds) }
            MSG_JUMP_BALL -> runOnUiThread { startEvent(layoutGetCoin, CoinJumpBallCountDownRunnable(this), ::jumpBallSeconds) }
            // Chat uses DollActivity's message type, and empty content is skipped. Each line goes
            // both to the chat list and to the danmu overlay, labelled with the sender's VIP
            // level.
            DollActivity.MSG_ROOM_CHAT -> if (event.content != null) runOnUiThread {
                val chatInfo = Gson().fromJson(event.content, ChatInfo::class.java)
                chatAdapter.addChatInfo(chatInfo)
                danmuView.addDanMu(DanMu(chatInfo.userImg, "VIP${chatInfo.levelNum}", chatInfo.chatContent))
            }
        }
    }

    /**
     * The remaining MessageListener callbacks are left empty in this room.
     */
    override fun onReplyReceived(event: ConnectEvent?) {}

    override fun onActivityState(event: ActivityStateEvent?) {}

    override fun onNetworkChanged(networkInfo: NetworkInfo?) {}

    override fun onConnectFinished(hasAutoBind: Boolean) {}

    override fun onConnectionClosed() {}

    override fun onConnectFailed() {}

    override fun getListenerPriority(): Int = 0
}
