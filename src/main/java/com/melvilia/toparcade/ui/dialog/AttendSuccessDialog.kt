/*
 * Shows a dialog with the number of coins just obtained and an optional hint about tomorrow's
 * amount, on a white background with rounded corners. Callers chain setObtainCoinText and
 * setHintCoinText before the dialog is first shown, because initView reads both values during
 * onCreate. Reading either lateinit value before it is set throws
 * UninitializedPropertyAccessException. The close icon dismisses the dialog.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder.Companion.drawable
import com.melvilia.toparcade.R

open class AttendSuccessDialog constructor(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    lateinit var ivClose: AppCompatImageView
    private lateinit var tvObtainCoin: AppCompatTextView
    lateinit var tvHint: AppCompatTextView
    private lateinit var llContent: LinearLayoutCompat
    private lateinit var mContext: Context
    private lateinit var obtainCoin: String
    private lateinit var hintCoin: String

    init {
        // Keeps the Dialog's own context, which carries the dialog style, for colour and string
        // lookups.
        mContext = this.context
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_attend_success)
        initView()
    }

    private fun initView() {
        ivClose = findViewById<AppCompatImageView>(R.id.iv_close)
        tvObtainCoin = findViewById(R.id.tv_obtain_coin)
        tvHint = findViewById(R.id.tv_hint)
        llContent = findViewById(R.id.ll_content)

        ivClose.setOnClickListener(this)

        // 白色圆角背景
        val color = mContext.getColor(R.color.white)
        // drawable is the companion property imported from DrawableHolder, so this assigns that
        // shared property rather than declaring a local.
        drawable = GradientDrawable()
        drawable.setColor(color)
        // The eight values are x/y radius pairs for the four corners, so every corner is rounded
        // by 50 pixels.
        drawable.cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
        llContent.background = drawable

        tvObtainCoin.text =
            Html.fromHtml("获得 <font color='#EF8134'><big>${obtainCoin}</big></font> ${mContext.getString(R.string.game_recharge_reward_name)}")
        // "-1" means there is no hint; INVISIBLE hides the text but keeps its space, so the layout
        // does not shift.
        if (TextUtils.equals(hintCoin, "-1")) {
            tvHint.visibility = View.INVISIBLE
        } else {
            tvHint.visibility = View.VISIBLE
            tvHint.text =
                Html.fromHtml("明天签到可得<font color='#EF8134'>${hintCoin}</font>${mContext.getString(R.string.game_recharge_reward_name)}")
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> dismiss()
            else -> {}
        }
    }

    /**
     * Returns this so it can be chained with setHintCoinText; the value is applied only in
     * initView.
     */
    fun setObtainCoinText(obtainCoin: String): AttendSuccessDialog {
        this.obtainCoin = obtainCoin
        return this
    }

    fun setHintCoinText(hintCoin: String): AttendSuccessDialog {
        this.hintCoin = hintCoin
        return this
    }
}
