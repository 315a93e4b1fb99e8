/*
 * Asks the user whether to go back to a machine they still hold or to leave it, based on a
 * BeforeEntryRoomCheck. initData picks the mode from status: for "1" the dialog cannot be
 * cancelled and shows both buttons, otherwise only the positive one. The positive button dismisses
 * the dialog and opens the arcade, coin or doll screen according to mType. The negative button
 * sends two auto-operate stop requests, then an operateGame request, and closes only when the
 * reply code is "100". onStart sizes the window to 80% of the screen's real width on every show.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.callback.PlayGameCallback
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.PlayGame
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

class ContinueGameDialog(context: Context, private var beforeEntryRoomCheck: BeforeEntryRoomCheck) :
    Dialog(context, R.style.dialog_default_style),
    View.OnClickListener {
    private lateinit var mTopArcadeRequest: ApiService
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView

    private fun entryRoom() {
        dismiss()
        // The dialog is dismissed first. An mType other than "0", "1" or "2" just closes it
        // without opening any screen.
        when (beforeEntryRoomCheck.mType) {
            "0" -> ActivityHelper.toArcadeActivity(context, beforeEntryRoomCheck.machineInfo)
            "1" -> ActivityHelper.toCoinActivity(context, beforeEntryRoomCheck.machineInfo)
            "2" -> ActivityHelper.toDollActivity(context, beforeEntryRoomCheck.machineInfo)
        }
    }

    private fun initData() {
        val tips: String?
        if (TextUtils.equals(beforeEntryRoomCheck.status, "1")) {
            // In this mode the user must choose continue or leave, because back and outside taps
            // are blocked.
            setCancelable(false)
            tvPositive!!.text = "继续玩"
            llNegative!!.visibility = View.VISIBLE
            tips = "好像还有游戏在继续..."
        } else {
            setCancelable(true)
            llNegative!!.visibility = View.GONE
            tvPositive!!.text = "去看看"
            tips = "上局游戏已结束，还有游戏在结算..."
        }
        tv_tip!!.text = tips
    }

    private fun initView() {
        llAll = findViewById(R.id.ll_all)
        llNegative = findViewById(R.id.ll_negative)
        tv_tip = findViewById(R.id.tv_tip)
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)
        // Backgrounds are built in code from colours and a float argument, not taken from the
        // layout.
        llAll!!.background = DrawableHolder.createSolidDrawable(
            context.getColor(R.color.white),
            50f
        )
        tvNegative!!.background = DrawableHolder.createSolidDrawable(
            context.getColor(R.color.grey_ef),
            100f
        )
        tvPositive!!.background = DrawableHolder.createGradientDrawable(
            intArrayOf(
                context.getColor(R.color.yellow_ff9),
                context.getColor(R.color.yellow_ff8)
            ),
            100f
        )
        tvNegative!!.setOnClickListener(this)
        tvPositive!!.setOnClickListener(this)
    }

    private fun offMachine() {
        // Switch off the automatic operations before leaving the machine
        startOrStopAutoOperate(14, 0)
        startOrStopAutoOperate(12, 0)
        // Sent right after the two stop calls without waiting for them, because
        // gameOperateWithLaunches takes no callback here.
        mTopArcadeRequest.operateGame(
            SPUtil.getUserId(context),
            beforeEntryRoomCheck.machineId,
            "30",
            null,
            object : PlayGameCallback {
                override fun onSuccess(result: PlayGame?) {
                    // Only code "100" counts as success and closes the dialog. Any other code
                    // leaves it open and shows the server's info, or a fallback text when info is
                    // null.
                    if ("100" == result!!.code) {
                        Logger.d("下机成功")
                        dismiss()
                    } else {
                        ToastUtil.showMessage(
                            context,
                            result.info ?: "下机失败请重试"
                        )
                    }
                }

                override fun onError(errorCode: Int) {
                    // The dialog stays open after an error, so the user can press the negative
                    // button again.
                    ToastUtil.showMessage(context, "下机失败请重试")
                }
            })
    }

    private fun startOrStopAutoOperate(type: Int, trigger: Int) {
        // Reads machineId from machineInfo, while operateGame above uses
        // beforeEntryRoomCheck.machineId.
        mTopArcadeRequest.gameOperateWithLaunches(
            SPUtil.getUserId(context),
            beforeEntryRoomCheck.machineInfo.machineId,
            type,
            trigger
        )
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_negative -> offMachine()
            R.id.tv_positive -> entryRoom()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the views exist, so it is ready before any click can reach offMachine.
        mTopArcadeRequest = ApiService.getInstance(context)
        setContentView(R.layout.dialog_continue_game)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        val windowManager = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // Real metrics give the full display size, including system bars. For example, 1080 px
        // wide gives a dialog 864 px wide.
        display!!.getRealMetrics(metrics)
        val dialogWindow = window
        val width = (metrics.widthPixels * 0.8).toInt()
        // Only the width is fixed. The height follows the content.
        dialogWindow!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
