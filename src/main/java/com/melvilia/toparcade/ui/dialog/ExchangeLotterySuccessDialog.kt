/*
 * Confirmation dialog that shows the coins gained from an exchange and, optionally, a second
 * noble-rate amount. setContentText must be called before the first show, because initView reads
 * both lateinit strings during onCreate and would throw if they were unset. An empty noble text
 * hides the whole noble row. The rounded white background is built by assigning a new
 * GradientDrawable to the shared DrawableHolder.drawable field.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R

class ExchangeLotterySuccessDialog(context: Context) :
    Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    private val mContext: Context = getContext()
    private lateinit var llContent: LinearLayoutCompat
    private lateinit var tvClose: AppCompatTextView
    private lateinit var tvGetCoin: AppCompatTextView
    private lateinit var tvGetCoinNoble: AppCompatTextView
    private lateinit var tvNobleTip: AppCompatTextView
    private lateinit var llNobleExchange: LinearLayoutCompat
    private lateinit var getCoinText: String
    private lateinit var getCoinNobleText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exchange_lottery_success)
        initView()
    }

    private fun initView() {
        llContent = findViewById(R.id.ll_content)
        tvClose = findViewById(R.id.tv_close)
        tvGetCoin = findViewById(R.id.tv_get_coin)
        tvGetCoinNoble = findViewById(R.id.tv_get_coin_noble)
        tvNobleTip = findViewById(R.id.tv_noble_tip)
        llNobleExchange = findViewById(R.id.ll_noble_exchange)

        val color = mContext.getColor(R.color.white)
        // This overwrites the shared static field, so later readers of DrawableHolder.drawable get
        // this instance.
        DrawableHolder.drawable = GradientDrawable()
        DrawableHolder.drawable.setColor(color)
        // cornerRadii takes an x/y pair for each corner, so these eight values round all four
        // corners by 50px.
        DrawableHolder.drawable.cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
        llContent.setBackground(DrawableHolder.drawable)
        tvGetCoin.text = getCoinText
        // The row is hidden when the noble text is empty, and shown with the text otherwise.
        if (TextUtils.isEmpty(getCoinNobleText)) {
            llNobleExchange.visibility = View.GONE
        } else {
            tvGetCoinNoble.text = getCoinNobleText
            llNobleExchange.visibility = View.VISIBLE
        }
        tvClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_close -> {
                dismiss()
            }
        }
    }

    /**
     * Returns this for chaining. The values are applied only in initView, which onCreate runs
     * once, so calling this after the first show does not update the views.
     */
    fun setContentText(
        getCoinText: String,
        getCoinNobleText: String
    ): ExchangeLotterySuccessDialog {
        this.getCoinText = getCoinText
        this.getCoinNobleText = getCoinNobleText
        return this
    }

}
