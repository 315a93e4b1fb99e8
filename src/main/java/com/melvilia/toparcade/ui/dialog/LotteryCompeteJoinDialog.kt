/*
 * Asks the user to confirm joining a lottery competition whose description comes from a
 * LotteryCompeteInfo passed to setData(). show() copies matchDesc into tv_tip after super.show(),
 * which has already run onCreate and found the views. For that reason setData() must be called
 * before show() for the text to appear. The positive button checks the stored login info for
 * enough balance, then dismisses and forwards the click to the optional ClickCallback, while the
 * close area only dismisses.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.callback.ClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LotteryCompeteInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

class LotteryCompeteJoinDialog(context: Context) : Dialog(
    context,
    R.style.dialog_default_style
), View.OnClickListener {
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var rl_close: RelativeLayout
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tvPositive: ShapeTextView
    /**
     * Optional; when unset, a positive click that passes the balance check only dismisses.
     */
    private var mDialogButtonOnclickListener: ClickCallback? = null
    /**
     * Read only in show(); changing it while the dialog is open does not update tv_tip.
     */
    private var mLotteryCompeteInfo: LotteryCompeteInfo? = null

    private fun initData() {}

    private fun initView() {
        llAll = findViewById(R.id.ll_all)
        tvPositive = findViewById(R.id.tv_positive)
        rl_close = findViewById(R.id.rl_close)
        tv_tip = findViewById(R.id.tv_tip)
        llAll!!.setBackground(DrawableHolder.createSolidDrawable(context.getColor(R.color.white),50f))
        tvPositive!!.setBackground(DrawableHolder.createGradientDrawable(intArrayOf(context.getColor(R.color.yellow_ff9),context.getColor(R.color.yellow_ff8)),100f))
        tvPositive!!.setOnClickListener(this)
        rl_close!!.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val id = view!!.id
        if (id == R.id.rl_close) {
            dismiss()
        } else if (id == R.id.tv_positive) {
            // Login info must be non-null here. Joining is blocked only when whetherNoblePlayer is not
            // 1 and coinBalance is below 10. For example, coinBalance 9 with whetherNoblePlayer 0 gets the
            // toast, and coinBalance 9 with whetherNoblePlayer 1 passes.
            if (SPUtil.getLoginInfo(context)!!.userInfo.whetherNoblePlayer != 1 && SPUtil.getLoginInfo(
                    context
                )!!.userInfo.coinBalance < 10
            ) {
                // The dialog stays open after the toast, so the user can close it or try again.
                ToastUtil.showMessage(context, "余额不足，请充值")
                return
            }
            // Dismissed before the callback runs, so the callback sees the dialog already closed;
            // the view passed on is tv_positive.
            dismiss()
            if (mDialogButtonOnclickListener != null) {
                mDialogButtonOnclickListener!!.onClick(view)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.dialog_lottery_compete_join)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // 80% of the real screen width, height wraps content
        val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay!!.getRealMetrics(displayMetrics)
        // For example, a real display width of 1080 px sets the window to 864 px wide.
        window!!.setLayout((displayMetrics.widthPixels * 0.8).toInt(), -2)
    }

    fun setData(lotteryCompeteInfo: LotteryCompeteInfo) {
        mLotteryCompeteInfo = lotteryCompeteInfo
    }

    fun setDialogButtonOnclickListener(dialogButtonOnclickListener: ClickCallback) {
        this.mDialogButtonOnclickListener = dialogButtonOnclickListener
    }

    override fun show() {
        super.show()
        // Without setData() the tip keeps its layout text.
        if (mLotteryCompeteInfo != null) {
            tv_tip.setText(mLotteryCompeteInfo!!.matchDesc)
        }
    }
}
