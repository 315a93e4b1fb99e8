/*
 * Tells the user they are locked into a room and counts the lock down from the values in
 * BeforeEntryRoomCheck. show() writes the tip with lockTime and starts a CountDownTimer built from
 * remainingLockTime. Its ticks rewrite tv_tip2 as minutes and seconds, and its end dismisses the
 * dialog, while dismiss() cancels the timer whichever path closed it. The positive button first
 * calls the optional RefreshCallback, then dismisses and opens the game activity for the record's
 * machine. Back and outside touches cannot cancel the dialog, so it closes only through the close
 * button, the positive button or the timer.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.callback.RefreshCallback
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.DateUtils
import com.melvilia.toparcade.ui.view.ShapeTextView

class LockingOutRoomDialog(
    context: Context,
    private var beforeEntryRoomCheck: BeforeEntryRoomCheck
) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {

    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tv_tip2: AppCompatTextView
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView
    private lateinit var ll_close: LinearLayoutCompat
    private var mInQueueDialogButtonListener: RefreshCallback? = null
    private lateinit var mTopArcadeRequest: ApiService

    /**
     * Non-null only while a countdown runs; both countDown() and dismiss() cancel it before
     * dropping it.
     */
    private var mCountDownTimer: CountDownTimer? = null


    private fun countDown() {
        // A repeat show() would otherwise leave a second timer writing tv_tip2 and dismissing the
        // dialog.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        // remainingLockTime is in seconds, and 666 ms are added so the first tick still reads the
        // full count: 90 s gives 90666 ms, the first tick sees about 90666 and shows 90, where
        // 90000 less a little delay would show 89.
        mCountDownTimer = object : CountDownTimer((beforeEntryRoomCheck.remainingLockTime * 1000 + 666).toLong(), 1000L) {
            override fun onTick(l: Long) {
                // Integer division drops the milliseconds, so 61500 ms left becomes 61 before
                // DateUtils.getMinuteAndSecond1 formats it.
                val l1 = l / 1000
                tv_tip2!!.text = String.format(
                    context.resources.getString(R.string.dialog_lock_in_room_remaining_time),
                    DateUtils.getMinuteAndSecond1(l1.toInt())
                )
            }

            override fun onFinish() {
                dismiss()
            }
        }.start()
    }

    private fun doPositive() {
        // Dismissing first also stops the countdown before the game screen opens.
        dismiss()
        ActivityHelper.toGameActivity(beforeEntryRoomCheck.mtypeCode.toInt(), context, beforeEntryRoomCheck.machineInfo)
    }

    private fun initView() {
        this.llAll = findViewById(R.id.ll_all)
        this.llNegative = findViewById(R.id.ll_negative)
        this.tv_tip = findViewById(R.id.tv_tip)
        this.tv_tip2 = findViewById(R.id.tv_tip2)
        this.tvNegative = findViewById(R.id.tv_negative)
        this.tvPositive = findViewById(R.id.tv_positive)
        this.ll_close = findViewById(R.id.ll_close)
        llAll!!.background = DrawableHolder.createSolidDrawable(context.getColor(R.color.white),50f)
        tvNegative!!.background = DrawableHolder.createSolidDrawable(context.getColor(R.color.grey_ef),100f)
        tvPositive!!.background = DrawableHolder.createGradientDrawable(intArrayOf(context.getColor(R.color.yellow_ff9),context.getColor(R.color.yellow_ff8)),100f)
        tvNegative!!.setOnClickListener(this)
        tvPositive!!.setOnClickListener(this)
        ll_close!!.setOnClickListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    override fun onClick(view: View?) {
        val id = view!!.id
        if (id == R.id.ll_close) {
            dismiss()
        } else if (id == R.id.tv_positive) {
            if (mInQueueDialogButtonListener != null) {
                mInQueueDialogButtonListener!!.onRefresh()
            }
            doPositive()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mTopArcadeRequest = ApiService.getInstance(context)
        setContentView(R.layout.dialog_locking_out_room)
        initView()
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // 80% of the real screen width, height wraps content
        val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay!!.getRealMetrics(displayMetrics)
        // For example, a real display width of 1080 px gives an 864 px wide dialog.
        window!!.setLayout((displayMetrics.widthPixels * 0.8).toInt(), -2)
    }

    fun setInQueueDialogButtonListener(inQueueDialogButtonListener: RefreshCallback) {
        this.mInQueueDialogButtonListener = inQueueDialogButtonListener
    }

    override fun show() {
        super.show()
        // With either time at 0 the dialog still shows, but the tip keeps its layout text and no
        // countdown starts, so only the close or positive button can close it.
        if (beforeEntryRoomCheck.lockTime == 0 || beforeEntryRoomCheck.remainingLockTime == 0) {
            return
        }
        tv_tip!!.text = String.format(context.resources.getString(R.string.dialog_lock_in_room_tip),
                "您",beforeEntryRoomCheck.lockTime )
        countDown()
    }
}
