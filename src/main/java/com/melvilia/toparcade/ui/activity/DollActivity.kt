/*
 * Runs a claw machine room: the machine comes from the "machineDetail" JSON extra, its live stream
 * plays in videoView, and arrow touches and the catch button become server commands while a round
 * runs. startGame asks the server for a round and, on code "100", sets isPlaying, shows the arrow
 * pad and starts a Timer that runs DollCountDownTask every second. A catch, made by hand or
 * automatically, leads to the waiting dialog. The result then arrives as an EventBus message of
 * type MSG_GAME_RESULT, and onRefundReceived ends the round and opens the result dialog, which can
 * start the next round. isPlaying, operateState and countDownTime are the state shared by these
 * steps, and countDownTime is also read and written from the Timer thread.
 */
package com.melvilia.toparcade.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionCallback
import app.callback.PlayGameCallback
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import app.ui.adapter.ChatAdapter
import app.ui.listener.CountDownTicker
import app.ui.listener.DollAudioListener
import app.ui.listener.DollCaptureRunnable
import app.ui.listener.DollClickListener
import app.ui.listener.DollCoinTextUpdater
import app.ui.listener.DollControlsEnableRunnable
import app.ui.listener.DollCountDownTask
import app.ui.listener.DollDelayedStartRunnable
import app.ui.listener.DollHideCountDownRunnable
import app.ui.listener.DollLotteryTextRunnable
import app.ui.listener.DollPlayerObserver
import app.ui.listener.DollSnapshotTask
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.ChatInfo
import com.melvilia.toparcade.data.bean.DanMu
import com.melvilia.toparcade.data.bean.HeadlineBean
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.PlayGame
import com.melvilia.toparcade.data.bean.RefundBean
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.BitMapHelper
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.CatchDollResultDialog
import com.melvilia.toparcade.ui.dialog.CatchedDollWaitingDialog
import com.melvilia.toparcade.ui.dialog.ExitRoomDialog
import com.melvilia.toparcade.ui.dialog.ToolsDialog
import com.melvilia.toparcade.ui.view.DanMuView
import com.melvilia.toparcade.ui.view.SansFontTextView
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import java.util.Timer

/**
 * 娃娃机房间：上机、方向与下爪指令、倒计时与自动下爪、抓取结果、房间菜单、直播画面
 */
class DollActivity : BaseGameActivity(), View.OnClickListener, MessageListener {

    companion object {
        const val ZERO = 0

        /** 每局可操作的秒数 */
        const val GAME_SECONDS = 25

        /** 指令：上下左右移动爪子，松开停止，下爪 */
        const val CMD_UP = 1
        const val CMD_DOWN = 2
        const val CMD_LEFT = 3
        const val CMD_RIGHT = 4
        const val CMD_STOP = 6
        const val CMD_CATCH = 37

        /** 房间推送的抓取结果，content 为 RefundBean 的 JSON */
        const val MSG_GAME_RESULT = "MSG_GAME_RESULT"

        /** 房间推送的聊天，content 为 ChatInfo 的 JSON */
        const val MSG_ROOM_CHAT = "MSG_ROOM_CHAT"
    }

    /**
     * Abstract properties of the base activity, all lateinit: machineDetail is set in onCreate and
     * the two views in initView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var machineDetail: MachineClassification.MachineDetail
    override lateinit var playButtonText: SansFontTextView
    override lateinit var bottomLayout: LinearLayoutCompat

    lateinit var rlAll: RelativeLayout
    lateinit var videoView: TXCloudVideoView
    lateinit var danmuView: DanMuView
    /**
     * Nullable because it is created in onCreate after initView; every later call goes through ?.
     * so it is skipped if the player does not exist.
     */
    var videoPlayer: V2TXLivePlayer? = null
    lateinit var tvCoin: TextView
    lateinit var tvLottery: TextView
    lateinit var tvHeadline: TextView
    lateinit var llCountDown: ViewGroup
    lateinit var tvDollCountDown: TextView
    lateinit var llControl: ViewGroup
    lateinit var mivUp: ImageView
    lateinit var mivDown: ImageView
    lateinit var mivLeft: ImageView
    lateinit var mivRight: ImageView
    lateinit var etChat: EditText
    lateinit var chatAdapter: ChatAdapter

    lateinit var catchDollResultDialog: CatchDollResultDialog
    /**
     * Created on first use in showWaitingDialog and reused after that.
     */
    var catchedDollWaitingDialog: CatchedDollWaitingDialog? = null
    var toolsDialog: ToolsDialog? = null

    /** 剩余秒数，由倒计时任务在计时线程上递减 */
    @JvmField
    @Volatile
    var countDownTime = 0

    /** 0 未下爪，1 下爪中，2 已下爪等待结果 */
    @JvmField
    var operateState = 0

    /**
     * Batch number of the current round from the start reply; it stays empty when the reply
     * carries no machineInfo or no batch number.
     */
    @JvmField
    var gameBatchNo = ""

    /** 下爪时的房间画面，与视频截图合成后上传 */
    @JvmField
    var screenshot: Bitmap? = null

    /**
     * At most one game timer at a time: startCountDown cancels the previous one, and stopCountDown
     * clears it.
     */
    private var countDownTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must pass the machine as Gson JSON under "machineDetail"; every server call
        // here uses its machineId.
        machineDetail = Gson().fromJson(intent.getStringExtra("machineDetail"), MachineClassification.MachineDetail::class.java)
        userInfo = SPUtil.getLoginInfo(this).userInfo
        setContentView(R.layout.activity_doll)
        initView()
        // Fills the coin and lottery texts from the stored login data before the server refresh in
        // startGame.
        onUserInfoUpdated(userInfo)
        refreshPlayButton()

        // Created after initView because the render view must already be found.
        videoPlayer = V2TXLivePlayerImpl(this).apply {
            setRenderView(videoView)
            setObserver(DollPlayerObserver(this@DollActivity))
        }
        // Played once the view is laid out, so the observer reads the view's real size.
        videoView.post { videoPlayer?.startPlay(machineDetail.machineLiveUrl) }

        // Both actions cancel the game timer, which endGame leaves running for this dialog's
        // countdown; "play again" dismisses first and then calls startGame, which starts a fresh
        // timer.
        catchDollResultDialog = CatchDollResultDialog(this).apply {
            setDialogResultListener(object : ActionCallback {
                // 离开或倒计时结束：关闭结果
                override fun onConfirm() {
                    stopCountDown()
                    dismiss()
                }

                // 再来一局
                override fun onCancel() {
                    stopCountDown()
                    dismiss()
                    startGame()
                }
            })
        }
        dialogs.add(catchDollResultDialog)
        // Paired with unregister in onDestroy; room results and chat reach onMessageReceived
        // through this registration.
        EventBus.register(this)
        // 机器正由本人游戏（上局未结束）：继续该局
        if (machineDetail.userCode.toString() == SPUtil.getUserCode(this)) startGame()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The layout must contain every id looked up here, otherwise !! throws a
        // NullPointerException during onCreate.
        rlAll = findViewById(R.id.rl_all)!!
        videoView = findViewById(R.id.video_view)!!
        danmuView = findViewById(R.id.danmu_view)!!
        danmuView.start(false)
        tvCoin = findViewById(R.id.tv_coin)!!
        tvLottery = findViewById(R.id.tv_lottery)!!
        tvHeadline = findViewById(R.id.tv_headline)!!
        llCountDown = findViewById(R.id.ll_count_down)!!
        tvDollCountDown = findViewById(R.id.tv_doll_count_down)!!
        llControl = findViewById(R.id.ll_control)!!
        mivUp = findViewById(R.id.miv_up)!!
        mivDown = findViewById(R.id.miv_down)!!
        mivLeft = findViewById(R.id.miv_left)!!
        mivRight = findViewById(R.id.miv_right)!!
        etChat = findViewById(R.id.et_chat)!!
        chatAdapter = ChatAdapter(this, 0)
        findViewById<RecyclerView>(R.id.recycler_message)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = chatAdapter
        }
        playButtonText = findViewById(R.id.tv_queue)!!
        bottomLayout = findViewById(R.id.ll_play)!!

        // 按下移动，松开停止
        val direction = View.OnTouchListener { v, event ->
            val cmd = when (v.id) {
                R.id.miv_up -> CMD_UP
                R.id.miv_down -> CMD_DOWN
                R.id.miv_left -> CMD_LEFT
                else -> CMD_RIGHT
            }
            // One move command on press and one CMD_STOP on release or cancel; ACTION_MOVE sends
            // nothing, so holding an arrow does not repeat the command.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> sendOperation(cmd)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> sendOperation(CMD_STOP)
            }
            // Returning false leaves the event unconsumed, so the arrow's own touch handling still
            // runs.
            false
        }
        for (v in listOf(mivUp, mivDown, mivLeft, mivRight)) v.setOnTouchListener(direction)

        // Each menu entry passes DollClickListener the clicked view and a fixed index: tools 2,
        // repair 5, strategy 6.
        val menu = DollClickListener(this)
        findViewById<View>(R.id.tv_tools)!!.setOnClickListener { menu.onItemClick(it, 2) }
        findViewById<View>(R.id.tv_fix)!!.setOnClickListener { menu.onItemClick(it, 5) }
        findViewById<View>(R.id.tv_strategy)!!.setOnClickListener { menu.onItemClick(it, 6) }
        val audio = DollAudioListener(this)
        findViewById<CheckBox>(R.id.cb_audio)!!.setOnCheckedChangeListener { _, isChecked -> audio.onToggle(isChecked) }

        findViewById<View>(R.id.tv_start)!!.setOnClickListener(this)
        findViewById<View>(R.id.tv_catch)!!.setOnClickListener(this)
        findViewById<View>(R.id.tv_send)!!.setOnClickListener(this)
        playButtonText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_start -> startGame()
            R.id.tv_catch -> catchDoll()
            // tv_queue is the same view as playButtonText, the play bar's queue button.
            R.id.tv_queue -> requestCurrentQueue()
            R.id.tv_send -> {
                sendChatMessage(SPUtil.getUserId(this), machineDetail.machineId, etChat.text.toString())
                etChat.setText("")
            }
        }
    }

    /**
     * 上机：扣费由服务器判断，成功后开始倒计时并截图上传
     */
    fun startGame() {
        if (isPlaying) return
        // Operation "10" starts a round; leaving the room sends "30" in onBackPressed.
        topArcadeRequest.operateGame(SPUtil.getUserId(this), machineDetail.machineId, "10", null, object : PlayGameCallback {
            override fun onSuccess(playGame: PlayGame) {
                // Any code other than "100" only shows the server's message; "102" also opens the
                // recharge dialog, and no round state changes.
                if (!TextUtils.equals(playGame.code, "100")) {
                    ToastUtil.showMessage(context, playGame.info)
                    // 余额不足时打开充值
                    if (TextUtils.equals(playGame.code, "102")) showRechargeDialog()
                    return
                }
                gameBatchNo = playGame.machineInfo?.gameBatchNo ?: ""
                isPlaying = true
                isQueued = false
                operateState = 0
                // The arrows are enabled again because catchDoll disabled them in the previous
                // round.
                bottomLayout.visibility = View.GONE
                llControl.visibility = View.VISIBLE
                for (v in listOf(mivUp, mivDown, mivLeft, mivRight)) v.isEnabled = true
                startCountDown()
                // Requests a video frame from the player, then posts DollSnapshotTask to run on
                // the UI thread after the current message.
                videoPlayer?.snapshot()
                rlAll.post(DollSnapshotTask(this@DollActivity))
                refreshUserInfo()
            }

            // State is left untouched, so the player can tap start again.
            override fun onError(errCode: Int) {
                ToastUtil.showMessage(context, "上机失败，请重试 $errCode")
            }
        })
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startCountDown() {
        // Cancels any earlier timer first, for example when "play again" restarts a round, so only
        // one DollCountDownTask ticks.
        stopCountDown()
        countDownTime = GAME_SECONDS
        llCountDown.visibility = View.VISIBLE
        tvDollCountDown.post(CountDownTicker(this))
        // The first tick comes one second after the round starts and each later tick one second
        // after the one before.
        countDownTimer = Timer().apply { schedule(DollCountDownTask(this@DollActivity), 1000, 1000) }
    }

    /**
     * 下爪：停用方向键，发送下爪与停止指令，截图上传，等待结果
     */
    private fun catchDoll() {
        // One catch per round: the state changes to 1 at once, so a second tap before the result
        // does nothing.
        if (!isPlaying || operateState != 0) return
        operateState = 1
        for (v in listOf(mivUp, mivDown, mivLeft, mivRight)) v.isEnabled = false
        // Handler() uses the looper of the calling thread, here the main one, so
        // DollDelayedStartRunnable runs after catchDoll returns.
        Handler().post(DollDelayedStartRunnable(this))
        // The room view is captured at once, before the video frame request, so both show the
        // moment of the catch.
        screenshot = BitMapHelper.loadBitmapFromView(rlAll)
        videoPlayer?.snapshot()
        rlAll.post(DollCaptureRunnable(this))
        // Same value as in finishAutoCatch, so manual and automatic catches wait the same
        // settlement time.
        startSettlementCountDown(7)
        // Arrows come back through DollControlsEnableRunnable after 2000 ms.
        Handler().postDelayed(DollControlsEnableRunnable(this), 2000L)
    }

    fun sendOperation(cmd: Int) {
        // Commands are dropped when no round is active, so arrow touches, even a release after
        // endGame, reach the server only during a round.
        if (!isPlaying) return
        topArcadeRequest.gameOperateByCmd(SPUtil.getUserId(this), machineDetail.machineId, cmd)
    }

    fun showWaitingDialog() {
        if (!isPlaying) return
        if (catchedDollWaitingDialog == null) {
            catchedDollWaitingDialog = CatchedDollWaitingDialog(this).also { dialogs.add(it) }
        }
        // Shown only if not already on screen, so repeated calls do not stack the dialog.
        if (!catchedDollWaitingDialog!!.isShowing) catchedDollWaitingDialog!!.show()
    }

    /**
     * 自动下爪后：与手动下爪一样等待结果
     */
    fun finishAutoCatch() {
        startSettlementCountDown(7)
        showWaitingDialog()
    }

    /**
     * 本局结束：停止倒计时，恢复上机按钮
     */
    fun endGame() {
        // The timer keeps ticking the result dialog's countdown; below zero it no longer times the game out.
        if (countDownTime >= 0) countDownTime = -1
        // Cancels the settlement countdown that catchDoll or finishAutoCatch started.
        cancelSettlementCountDown()
        isPlaying = false
        // runOnUiThread runs the runnable at once on the UI thread and queues it from any other
        // thread.
        runOnUiThread(DollHideCountDownRunnable(this))
        catchedDollWaitingDialog?.dismiss()
        llControl.visibility = View.GONE
        bottomLayout.visibility = View.VISIBLE
        refreshUserInfo()
    }

    override fun onRefundReceived(refund: RefundBean?) {
        // endGame clears isPlaying, so a result that arrives after the round has ended is ignored.
        if (refund == null || !isPlaying) return
        Logger.d("抓取结果：" + refund.status)
        // Back to "not caught" so the next round may catch.
        operateState = 0
        endGame()
        catchDollResultDialog.show()
        // Status "1" shows result type 1; any other status, null included, shows type 0.
        catchDollResultDialog.setResultType(if (TextUtils.equals(refund.status, "1")) 1 else 0)
    }

    override fun onHeadlineReceived(headline: HeadlineBean?) {
        // A null headline or content clears the text.
        tvHeadline.text = headline?.content
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        runOnUiThread(DollCoinTextUpdater(this, userInfo.dollBalance.toString()))
        runOnUiThread(DollLotteryTextRunnable(this, userInfo.lotteryBalance.toString()))
    }

    override fun onBackPressed() {
        // 提示正在退出，下机（取消预约）并关闭房间
        ExitRoomDialog(this).also { dialogs.add(it) }.show()
        // The queue is refreshed only when the player was queued; the exit request and finish()
        // follow without waiting for the reply.
        if (isQueued) refreshRoomQueue()
        topArcadeRequest.operateGame(SPUtil.getUserId(this), machineDetail.machineId, "30", null, RoomExitCallback())
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Only the audio follows the activity's lifecycle; the video keeps playing while the
        // activity is paused.
        videoPlayer?.resumeAudio()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pauseAudio()
    }

    override fun onDestroy() {
        // Unregistered first, so no room message arrives during teardown, then the game timer is
        // cancelled so no more ticks are scheduled.
        EventBus.unregister(this)
        stopCountDown()
        videoPlayer?.stopPlay()
        super.onDestroy()
    }

    override fun onMessageReceived(event: MessageEvent?) {
        // Messages with null content and of any other type are ignored.
        if (event?.content != null && event.type == MSG_GAME_RESULT) {
            onRefundReceived(Gson().fromJson(event.content, RefundBean::class.java))
        } else if (event?.content != null && event.type == MSG_ROOM_CHAT) {
            val chatInfo = Gson().fromJson(event.content, ChatInfo::class.java)
            chatAdapter.addChatInfo(chatInfo)
            // The danmu label is "VIP" plus the level, for example level 3 gives "VIP3".
            danmuView.addDanMu(DanMu(chatInfo.userImg, "VIP${chatInfo.levelNum}", chatInfo.chatContent))
        }
    }

    /**
     * These connection and state events need nothing in this room.
     */
    override fun onReplyReceived(event: ConnectEvent?) {}

    override fun onActivityState(event: ActivityStateEvent?) {}

    override fun onNetworkChanged(networkInfo: NetworkInfo?) {}

    override fun onConnectFinished(hasAutoBind: Boolean) {}

    override fun onConnectionClosed() {}

    override fun onConnectFailed() {}

    override fun getListenerPriority(): Int = 0
}
