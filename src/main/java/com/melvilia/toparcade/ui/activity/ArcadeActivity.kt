/*
 * Runs an arcade machine room. It parses the machine from the intent, plays its live video, and
 * lets the user join a round, steer with the rocker, pick a coin slot, toggle auto-coin and
 * settle. On code 100, joinGame marks the round as playing, swaps in the control bar and starts a
 * one-second Timer whose onSecond counts down either the game seconds or the charter seconds.
 * isPlaying gates every command sent to the machine. The countdown fields are written from both
 * the timer thread and the UI thread. Settling cancels the timer, captures the room and video
 * images, and sends operate type 30.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LiveRoomBinding
import app.callback.ItemClickCallback
import app.callback.PlayGameCallback as StartGameCallback
import app.ui.adapter.SwitchRoomAdapter
import app.ui.listener.ArcadeCharterCountDownText
import app.ui.listener.ArcadeCoinTextRunnable
import app.ui.listener.ArcadeControlListener
import app.ui.listener.ArcadeCountDownHide
import app.ui.listener.ArcadeCountDownHideDelayed
import app.ui.listener.ArcadeCountDownSecondsTask
import app.ui.listener.ArcadeCountDownShow
import app.ui.listener.ArcadeCountDownUpdateTask
import app.ui.listener.ArcadeExpireTipRunnable
import app.ui.listener.ArcadeHalloweenCountDownTask
import app.ui.listener.ArcadeHideCountDownRunnable
import app.ui.listener.ArcadeHideCountDownRunnable2
import app.ui.listener.ArcadeHideCountDownTaskRunnable
import app.ui.listener.ArcadeLotteryTextRunnable
import app.ui.listener.ArcadeRefundTimeout
import app.ui.listener.ArcadeShowCountDownRunnable
import app.ui.listener.ArcadeSlotSelectListener
import app.ui.listener.ArcadeSnapshotTask
import app.ui.listener.ArcadeTimeAlmostUpTask
import app.ui.listener.ArcadeToolsLongClickListener
import app.ui.listener.ArcadeToolsLongClickListener2
import app.ui.listener.HeadlineCallback
import app.ui.listener.MachineListCallback
import app.ui.listener.PlayGameCallback
import app.ui.listener.RockerDirectionListener
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.data.bean.HeadlineBean
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.PlayGame
import com.melvilia.toparcade.data.bean.RefundBean
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.BitMapHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.CharterCardDialog
import com.melvilia.toparcade.ui.dialog.LockCardDialog
import com.melvilia.toparcade.ui.dialog.ToolsDialog
import com.melvilia.toparcade.ui.view.MyRockerView
import com.melvilia.toparcade.ui.view.SansFontTextView
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import java.util.Timer
import java.util.TimerTask

/**
 * 街机房间：上机、摇杆指令、投币口、自动投币、倒计时、包机卡与锁机卡、切换房间、截图、道具
 */
class ArcadeActivity : BaseGameActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_CODE = 0

        /** 每次投币后的游戏秒数（玩法说明：游戏时间为180S，投币和结算都可重置时间） */
        const val GAME_SECONDS = 180

        /** 剩余秒数到此提示投币 */
        const val ALMOST_UP_SECONDS = 30

        /** 包机卡剩余秒数到此提示即将结束 */
        const val CHARTER_TIP_SECONDS = 60

        /** 街机类的机器列表 */
        const val ARCADE_BIG_TYPE = 0
    }

    /**
     * These overrides are assigned in onCreate and initView. They must be set before
     * reFreshMachineInfo, which can join a round whose success path hides bottomLayout.
     */
    override lateinit var machineDetail: MachineClassification.MachineDetail
    override lateinit var playButtonText: SansFontTextView
    override lateinit var bottomLayout: LinearLayoutCompat

    lateinit var binding: LiveRoomBinding
    lateinit var rlAll: RelativeLayout
    lateinit var videoView: TXCloudVideoView
    lateinit var surfaceView: SurfaceView
    /**
     * Null until onCreate builds it. Every call goes through ?., so a call made before then is
     * skipped.
     */
    var livePlayer: V2TXLivePlayer? = null
    lateinit var tvCoin: TextView
    lateinit var tvLottery: TextView
    lateinit var tvHeadline: TextView
    lateinit var tvWatchCount: TextView
    lateinit var llCountDown: ViewGroup
    lateinit var tvCountDown: TextView
    lateinit var tvCountDownTip: TextView
    lateinit var tvHalloweenNightCountDown: TextView
    lateinit var charterCountDownText: TextView
    lateinit var llControl: ViewGroup
    lateinit var rockerView: MyRockerView
    lateinit var cbAutoCoin: CheckBox
    lateinit var mSwitchRoomAdapter: SwitchRoomAdapter

    /**
     * The switch-room click reads this list by adapter position, so it must hold the same machines
     * in the same order as mSwitchRoomAdapter.
     */
    @JvmField
    val machineDetailList = mutableListOf<MachineClassification.MachineDetail>()

    @JvmField
    var toolsDialog: ToolsDialog? = null
    var charterCardDialog: CharterCardDialog? = null
    var lockCardDialog: LockCardDialog? = null
    var charterCardInfo: CharterCardInfo? = null

    /** 摇杆最后发送的方向指令，松开后为 0 */
    var countdownSeconds = 0

    /** 本局剩余秒数 */
    @JvmField
    @Volatile
    var countDownSeconds = 0

    /** 包机卡剩余秒数 */
    @JvmField
    @Volatile
    var countdownSeconds2 = 0

    @JvmField
    var isAutoCoin = false
    var isAutoLaunch = false
    /**
     * Set by a charter-card join and cleared when the charter runs out or by resetGame. While it
     * is true, onSecond counts down countdownSeconds2 instead of the game seconds.
     */
    @JvmField
    var isCharter = false

    /** 开启自动投币所需的最少游戏币 */
    var gemstoneCount = 0

    var mQueueCurNo = 0
    var queueState = 0
    var queueSize = 0

    /**
     * Batch number of the current round. joinGame keeps the previous value when the server reply
     * carries none.
     */
    @JvmField
    var gameBatchNo = ""

    /** 结算时的房间画面，与视频截图合成后上传 */
    @JvmField
    var bitmap2: Bitmap? = null

    /**
     * The running countdown. startCountDown replaces it after cancelling the old one, and
     * cancelCountDown, onSecond and onDestroy stop it.
     */
    private var countDownTimer: Timer? = null

    /**
     * The order matters. machineDetail and userInfo come first because initView builds the dialogs
     * from machineDetail.mtypeCode, and the views must be bound before reFreshMachineInfo may
     * rejoin a round.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        machineDetail = Gson().fromJson(intent.getStringExtra("machineDetail"), MachineClassification.MachineDetail::class.java)
        userInfo = SPUtil.getLoginInfo(this).userInfo
        setContentView(R.layout.activity_arcade)
        initView()
        reFreshMachineInfo()
        onUserInfoUpdated(userInfo)

        livePlayer = V2TXLivePlayerImpl(this).apply {
            setRenderView(videoView)
            setObserver(object : V2TXLivePlayerObserver() {
                // Snapshots are asynchronous. The image arrives here and is kept in bitmap for the
                // snapshot work that follows a join or a settle.
                override fun onSnapshotComplete(player: V2TXLivePlayer?, image: Bitmap?) {
                    bitmap = image
                }

                // Records the rendered video size once playback starts.
                override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
                    screenWidth = videoView.width
                    screenHeight = videoView.height
                }
            })
        }
        // Posted so that playback starts only after the video view is attached and laid out.
        videoView.post { livePlayer?.startPlay(machineDetail.machineLiveUrl) }
    }

    private fun initView() {
        rlAll = findViewById(R.id.rl_all)!!
        videoView = findViewById(R.id.video_view)!!
        surfaceView = findViewById(R.id.surface_view)!!
        tvCoin = findViewById(R.id.tv_coin)!!
        tvLottery = findViewById(R.id.tv_lottery)!!
        tvHeadline = findViewById(R.id.tv_headline)!!
        tvWatchCount = findViewById(R.id.tv_watch_count)!!
        llCountDown = findViewById(R.id.ll_count_down)!!
        tvCountDown = findViewById(R.id.tv_count_down)!!
        tvCountDownTip = findViewById(R.id.tv_count_down_tip)!!
        tvHalloweenNightCountDown = findViewById(R.id.tv_halloween_night_count_down)!!
        charterCountDownText = findViewById(R.id.tv_charter_count_down)!!
        llControl = findViewById(R.id.ll_control)!!
        rockerView = findViewById(R.id.rocker_view)!!
        cbAutoCoin = findViewById(R.id.cb_auto_coin)!!
        playButtonText = findViewById(R.id.tv_queue)!!
        bottomLayout = findViewById(R.id.ll_play)!!
        // Only the views the room's listeners read are bound; the rest of the live-room binding stays empty.
        binding = LiveRoomBinding(rlAll, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, findViewById(R.id.right_recycler_view), null, null, null, null, surfaceView, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, findViewById<AppCompatTextView>(R.id.tv_room_manage_num), videoView)

        mSwitchRoomAdapter = SwitchRoomAdapter().apply {
            listener = object : ItemClickCallback {
                override fun onItemClick(view: View, position: Int) {
                    // Entry into another room is checked with the server first.
                    // MachineSelectListener receives the result together with the chosen position.
                    topArcadeRequest.checkRoomEntry(SPUtil.getUserId(context), machineDetailList[position].machineId,
                            MachineSelectListener(this@ArcadeActivity, position))
                }
            }
        }
        binding.rightRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.rightRecyclerView.adapter = mSwitchRoomAdapter
        binding.tvRoomManageNum.setOnClickListener {
            // Big type 0 asks for arcade machines, and MachineListCallback handles the returned
            // list.
            topArcadeRequest.findMachinesByBigType(SPUtil.getUserId(this), ARCADE_BIG_TYPE, MachineListCallback(this))
        }

        rockerView.setRockerListener(RockerDirectionListener(this))
        val slot = ArcadeSlotSelectListener(this)
        findViewById<View>(R.id.tv_slot_1)!!.setOnClickListener { slot.onCountChanged(1) }
        findViewById<View>(R.id.tv_slot_2)!!.setOnClickListener { slot.onCountChanged(2) }
        val control = ArcadeControlListener(this)
        findViewById<CheckBox>(R.id.cb_audio)!!.setOnCheckedChangeListener { _, isChecked -> control.onToggle(isChecked) }
        // 自动投币每次投 1 个币；开关的显示跟随服务器接受后的状态
        cbAutoCoin.setOnClickListener {
            // A CheckBox toggles itself before its click listener runs. This line undoes that
            // toggle, so the box changes only when sendGameControl updates isAutoCoin.
            cbAutoCoin.isChecked = isAutoCoin
            control.onCountChanged(1)
        }

        toolsDialog = ToolsDialog(this, machineDetail.mtypeCode).also { dialogs.add(it) }
        val tools = findViewById<View>(R.id.tv_tools)!!
        tools.setOnLongClickListener(ArcadeToolsLongClickListener2(this))
        // A short tap runs the same handler as a long press, using ArcadeToolsLongClickListener.
        // The long press itself uses ArcadeToolsLongClickListener2.
        tools.setOnClickListener { ArcadeToolsLongClickListener(this).onLongClick(it) }
        charterCardDialog = CharterCardDialog(this, machineDetail.mtypeCode).apply {
            setDialogCharterCardListener(CharterCardSelectListener(this@ArcadeActivity))
        }.also { dialogs.add(it) }
        lockCardDialog = LockCardDialog(this, machineDetail.mtypeCode).apply {
            setDialogLockCardListener(LockCardSelectListener(this@ArcadeActivity))
        }.also { dialogs.add(it) }

        // The start, settle, charter and lock buttons, plus the queue button set on the next line,
        // all route through onClick.
        for (id in intArrayOf(R.id.tv_start, R.id.tv_settle, R.id.tv_charter, R.id.tv_lock)) findViewById<View>(id)!!.setOnClickListener(this)
        playButtonText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_start -> joinGame("10", null)
            // Passes the field isCharter, so showRefundDialog2 refuses to settle while a charter
            // card is running.
            R.id.tv_settle -> showRefundDialog2("0", isCharter)
            R.id.tv_charter -> charterCardDialog!!.show()
            R.id.tv_lock -> lockCardDialog!!.show()
            R.id.tv_queue -> requestCurrentQueue()
        }
    }

    /**
     * 当前机器的信息：价格、预约按钮
     */
    fun reFreshMachineInfo() {
        // gemstoneCount takes the machine price as the minimum balance for auto-coin. isQueued is
        // cleared for the newly shown machine before the play button is redrawn.
        gemstoneCount = machineDetail.machinePrice
        gameBatchNo = machineDetail.gameBatchNo ?: ""
        isQueued = false
        refreshPlayButton()
        // 机器正由本人游戏（上局未结束）：继续该局
        if (machineDetail.userCode.toString() == SPUtil.getUserCode(this)) joinGame("10", null)
    }

    /**
     * 进入当前机器的房间
     */
    fun enterRoom() {
        refreshUserInfo()
        topArcadeRequest.findBroadcastNotice("1", HeadlineCallback(this))
    }

    /**
     * 上机，包机卡上机时带包机卡 id
     */
    fun joinGame(operateType: String, charterCardId: String?) {
        // A round already in progress turns a second join into a no-op. This keeps the rejoin from
        // reFreshMachineInfo and the start button from starting two rounds.
        if (isPlaying) return
        topArcadeRequest.operateGame(SPUtil.getUserId(this), machineDetail.machineId, operateType, charterCardId, object : StartGameCallback {
            override fun onSuccess(playGame: PlayGame) {
                // Only code 100 means the machine was taken. Code 102 also opens the recharge
                // dialog, and any other code only shows the server's message.
                if (!TextUtils.equals(playGame.code, "100")) {
                    ToastUtil.showMessage(context, playGame.info)
                    if (TextUtils.equals(playGame.code, "102")) showRechargeDialog()
                    return
                }
                gameBatchNo = playGame.machineInfo?.gameBatchNo ?: gameBatchNo
                isPlaying = true
                isLotteryExchange = true
                isQueued = false
                // A charter join converts the card's minutes to seconds; for example, a 30-minute
                // card gives 1800. charterCardInfo must be set before joinGame is called with a
                // card id.
                if (charterCardId != null) {
                    isCharter = true
                    countdownSeconds2 = charterCardInfo!!.charterTime * 60
                }
                updateGameUi(true)
                // Resets countDownSeconds to GAME_SECONDS (180) and shows the countdown views.
                startCountDown()
                // Requests a video snapshot, which arrives later in onSnapshotComplete.
                // ArcadeSnapshotTask is posted to the root view's queue, so it runs after the
                // current UI work.
                livePlayer?.snapshot()
                rlAll.post(ArcadeSnapshotTask(this@ArcadeActivity))
                refreshUserInfo()
            }

            override fun onError(errCode: Int) {
                ToastUtil.showMessage(context, "上机失败，请重试 $errCode")
            }
        })
    }

    /**
     * 包机卡上机前取消预约
     */
    fun releasePlayer() {
        // Only a queued user has a reservation to cancel.
        if (isQueued) refreshRoomQueue()
    }

    fun sendOperateCommand(cmd: Int) {
        // Rocker commands are dropped unless a round is running.
        if (!isPlaying) return
        topArcadeRequest.gameOperateByCmd(SPUtil.getUserId(this), machineDetail.machineId, cmd)
    }

    /**
     * 11 开启自动投币，12 关闭自动投币，13 选择投币口，14 关闭自动发射
     */
    fun sendGameControl(cmd: Int, value: Int) {
        if (!isPlaying) return
        topArcadeRequest.gameOperateWithLaunches(SPUtil.getUserId(this), machineDetail.machineId, cmd, value)
        // Command 13 (slot choice) leaves the flags unchanged; only 11, 12 and 14 change them. The
        // checkbox is then synced to isAutoCoin.
        when (cmd) {
            11 -> isAutoCoin = true
            12 -> isAutoCoin = false
            14 -> isAutoLaunch = false
        }
        cbAutoCoin.isChecked = isAutoCoin
        // 投币重置游戏时间
        if (cmd == 11) countDownSeconds = GAME_SECONDS
    }

    /**
     * The bars' visibility is changed directly, so callers must be on the UI thread. The countdown
     * views change through posted runnables.
     */
    fun updateGameUi(playing: Boolean) {
        if (playing) {
            bottomLayout.visibility = View.GONE
            llControl.visibility = View.VISIBLE
            runOnUiThread(ArcadeCountDownShow(this))
        } else {
            llControl.visibility = View.GONE
            bottomLayout.visibility = View.VISIBLE
            runOnUiThread(ArcadeCountDownHide(this))
        }
    }

    private fun startCountDown() {
        // Cancelling first keeps a single timer. Two running timers would each decrement the count
        // every second.
        cancelCountDown()
        countDownSeconds = GAME_SECONDS
        llCountDown.post(ArcadeShowCountDownRunnable(this))
        tvCountDown.post(ArcadeCountDownUpdateTask(this, GAME_SECONDS.toLong()))
        // The first tick comes after one second, then one every second on the Timer's own thread.
        // That is why onSecond hands all view work to runOnUiThread.
        countDownTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() = onSecond()
            }, 1000, 1000)
        }
    }

    /** 计时线程每秒一次 */
    private fun onSecond() {
        // During a charter only the charter seconds tick, and the early return leaves
        // countDownSeconds frozen. At exactly CHARTER_TIP_SECONDS (60) the expiry tip shows once.
        // At 0 the timer stops, the charter flag clears and ArcadeRefundTimeout runs.
        if (isCharter) {
            countdownSeconds2--
            runOnUiThread(ArcadeCharterCountDownText(this))
            if (countdownSeconds2 == CHARTER_TIP_SECONDS) runOnUiThread(ArcadeExpireTipRunnable(this))
            if (countdownSeconds2 <= 0) {
                countDownTimer?.cancel()
                isCharter = false
                runOnUiThread(ArcadeRefundTimeout(this))
            }
            return
        }
        // In a normal round, counting from 180, the almost-up tip shows on the tick that reaches
        // 30, which is 150 seconds in. The tick that reaches 0 stops the timer, runs the refund
        // timeout and hides the countdown one second later.
        countDownSeconds--
        runOnUiThread(ArcadeCountDownSecondsTask(this))
        runOnUiThread(ArcadeHalloweenCountDownTask(this))
        if (countDownSeconds == ALMOST_UP_SECONDS) runOnUiThread(ArcadeTimeAlmostUpTask(this))
        if (countDownSeconds <= 0) {
            countDownTimer?.cancel()
            runOnUiThread(ArcadeRefundTimeout(this))
            Handler(mainLooper).postDelayed(ArcadeCountDownHideDelayed(this), 1000L)
        }
    }

    /**
     * Also clears the field so a later cancel finds no timer, and hides the countdown on the UI
     * thread.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        runOnUiThread(ArcadeHideCountDownRunnable(this))
    }

    /**
     * 结算下机：先关自动投币，截图后发送下机
     */
    fun showRefundDialog2(operateType: String, isCharter: Boolean) {
        // Auto-coin is switched off while isPlaying is still true, because sendGameControl ignores
        // commands otherwise.
        if (!isPlaying) return
        if (isAutoCoin) sendGameControl(12, 0)
        // 包机卡时间内结算不下机，包机倒计时继续
        if (isCharter) {
            ToastUtil.showMessage(context, "包机卡使用中")
            return
        }
        cancelCountDown()
        // The room layout is captured synchronously as bitmap2, then the video snapshot is
        // requested. Both happen before the leave request with operate type 30 goes out.
        bitmap2 = BitMapHelper.loadBitmapFromView(rlAll)
        livePlayer?.snapshot()
        // The boolean given to PlayGameCallback is true for any operate type except "0". The
        // settle button passes "0" and gets false; back press passes "1" and gets true.
        topArcadeRequest.operateGame(SPUtil.getUserId(this), machineDetail.machineId, "30", null, PlayGameCallback(this, "0" != operateType))
    }

    /**
     * 下机后重置本局状态
     */
    fun resetGame() {
        // Clears the round flags and the checkbox without touching the timer, which the settle
        // path has already cancelled.
        isAutoCoin = false
        isAutoLaunch = false
        isCharter = false
        isLotteryExchange = false
        countdownSeconds = 0
        cbAutoCoin.isChecked = false
        runOnUiThread(ArcadeHideCountDownRunnable2(this))
        refreshUserInfo()
    }

    /**
     * 离开当前机器：取消预约，goMain 时关闭房间
     */
    fun exitRoom(goMain: Boolean) {
        // Cancels the reservation, stops the countdown and hides its views, in that order. The
        // activity closes only when goMain is set.
        if (isQueued) refreshRoomQueue()
        cancelCountDown()
        runOnUiThread(ArcadeHideCountDownTaskRunnable(this))
        if (goMain) finish()
    }

    override fun onBackPressed() {
        // Back during a round settles with isCharter forced to false, so even a running charter
        // card is ended. Outside a round, back leaves the room.
        if (isPlaying) showRefundDialog2("1", false) else exitRoom(true)
    }

    override fun onRefundReceived(refund: RefundBean?) {
        // A refund here only triggers a balance reload.
        refreshUserInfo()
    }

    override fun onHeadlineReceived(headline: HeadlineBean?) {
        // A null headline clears the text.
        tvHeadline.text = headline?.content
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        // Text updates go through runOnUiThread, so this method can be called from any thread.
        runOnUiThread(ArcadeCoinTextRunnable(this, userInfo.coinBalance.toString()))
        runOnUiThread(ArcadeLotteryTextRunnable(this, userInfo.lotteryBalance.toString()))
    }

    override fun onResume() {
        super.onResume()
        // Audio follows the activity's foreground state; the player keeps running while paused.
        livePlayer?.resumeAudio()
    }

    override fun onPause() {
        super.onPause()
        livePlayer?.pauseAudio()
    }

    override fun onDestroy() {
        // The timer is cancelled first so that no tick reaches the views while the player and the
        // activity are torn down.
        countDownTimer?.cancel()
        livePlayer?.stopPlay()
        super.onDestroy()
    }
}
