/*
 * Shows the result of a doll-catching attempt, as a fail or success picture and texts, with a
 * "leave" button that counts down. show sets the count to 10 and writes the label. The caller then
 * calls setSeconds once per tick. Each tick lowers the count and refreshes the label, and at zero
 * or below it fires onConfirm. The negative button and the expired countdown both call onConfirm,
 * and the positive button calls onCancel. The dialog is not cancelable, so only these paths reach
 * the listener.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.callback.ActionCallback
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * 结果弹窗
 *
 */
class CatchDollResultDialog constructor(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    /**
     * Seconds left, shown in the negative button's label; reset to 10 on every show and dismiss.
     */
    private var mTimeCountDown = 10

    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView

    private lateinit var ivResult: AppCompatImageView
    private lateinit var tv_obtain: AppCompatTextView

    private lateinit var mTopArcadeRequest: ApiService

    private var mDialogResultListener: ActionCallback? = null

    fun getDialogResultListener(): ActionCallback? {
        return mDialogResultListener
    }

    fun setDialogResultListener(dialogResultListener: ActionCallback) {
        mDialogResultListener = dialogResultListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopArcadeRequest = ApiService.getInstance(context)
        setContentView(R.layout.dialog_catch_doll_result)
        initView()
    }

    private fun initView() {
        llAll = findViewById<LinearLayoutCompat>(R.id.ll_all)
        llNegative = findViewById<LinearLayoutCompat>(R.id.ll_negative)
        tv_tip = findViewById<AppCompatTextView>(R.id.tv_tip)
        tvNegative = findViewById<ShapeTextView>(R.id.tv_negative)
        tvPositive = findViewById<ShapeTextView>(R.id.tv_positive)

        ivResult = findViewById<AppCompatImageView>(R.id.iv_result)
        tv_obtain = findViewById<AppCompatTextView>(R.id.tv_obtain)

        llAll.background = DrawableHolder.solid(context.getColor(R.color.white), 50f)
        tvNegative.background = DrawableHolder.solid(context.getColor(R.color.grey_ef), 100f)
        tvPositive.background =
            DrawableHolder.gradient(intArrayOf(context.getColor(R.color.yellow_ff9), context.getColor(R.color.yellow_ff8)), 100f)

        // Back presses and outside touches no longer close the dialog, so it stays until the code
        // dismisses it.
        setCancelable(false)
        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay //为获取屏幕宽、高
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)
        // Fixed 80% of the real screen width, for example 864 pixels on a 1080-pixel screen.
        window!!.setLayout(
            (displayMetrics.widthPixels * 0.8).toInt(),
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The listener may be null, in which case the clicks do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_positive -> {
                mDialogResultListener?.onCancel()
            }
            R.id.tv_negative -> {
                mDialogResultListener?.onConfirm()
            }
        }
    }

    override fun show() {
        super.show()
        // The reset comes before the label is written, so each show starts at "离开(10)". show runs
        // onCreate on first use, so tvNegative already exists.
        resetCountDown()
        setTvNegativeText()
    }

    override fun dismiss() {
        super.dismiss()
        resetCountDown()
    }

    /**
     * 重置倒计时
     */
    private fun resetCountDown() {
        mTimeCountDown = 10
    }

    private fun setTvNegativeText() {
        // Posting queues the text change on the view's message queue, so setSeconds can be called
        // from any thread. The count is read when the runnable runs.
        tvNegative.post(Runnable {
            tvNegative.text = "离开(${mTimeCountDown})"
        })
    }

    fun setSeconds() {
        // Ticks that arrive while the dialog is hidden are ignored and do not change the count.
        if (!isShowing) {
            return
        }
        mTimeCountDown--
        if (mTimeCountDown <= 0) {
            mDialogResultListener?.onConfirm()
        }
        setTvNegativeText()
    }

    /**
     * 0 selects the fail visuals and 1 the success visuals; any other value leaves the views
     * unchanged. The views exist only after onCreate.
     */
    fun setResultType(type: Int) {
        when (type) {
            0 -> {
                ivResult.setImageDrawable(context.getDrawable(R.mipmap.catch_doll_result_fail_bg))
                tv_obtain.text = "差一点就抓到了"
                tv_tip.text = "下次继续努力呀~"
            }
            1 -> {
                ivResult.setImageDrawable(context.getDrawable(R.mipmap.catch_doll_result_success_bg))
                tv_obtain.text = "恭喜抓到啦~"
                tv_tip.text = "娃娃已放入背包，记得带它回家哟"
            }
        }
    }
}
