/*
 * In-room variant of the exchange result on BaseDialog. The layout goes into BaseDialog's content
 * area through setDialogContentView, and the title joins a fixed prefix with the reward name
 * string. In landscape the width is set to a 0.4 screen ratio. As with the other variant,
 * setContentText must precede the first show, because setupUIElement reads both lateinit strings.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.Logger

class ExchangeLotterySuccessInRoomDialog(context: Context) :
    BaseDialog(context, R.style.dialog_default_style) {
    private lateinit var llContent: LinearLayoutCompat
    private lateinit var tvGetCoin: AppCompatTextView
    private lateinit var tvGetCoinNoble: AppCompatTextView
    private lateinit var tvNobleTip: AppCompatTextView
    private lateinit var llNobleExchange: LinearLayoutCompat
    private lateinit var getCoinText: String
    private lateinit var getCoinNobleText: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the content before setupUIElement, whose findViewById calls need these views.
        setDialogContentView(R.layout.dialog_exchange_lottery_success_in_room)
        setTitleText("兑换${mContext.getString(R.string.game_recharge_reward_name)}")
        setupUIElement()
        val configuration = mContext.resources.configuration
        // The orientation is checked once in onCreate, and the 0.4 ratio is applied only in
        // landscape; portrait keeps BaseDialog's width.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.d("configuration : 横屏")
            setOccupyScreenWidthRate(0.4)
        }
    }

    private fun setupUIElement() {
        llContent = findViewById(R.id.ll_content)
        tvGetCoin = findViewById(R.id.tv_get_coin)
        tvGetCoinNoble = findViewById(R.id.tv_get_coin_noble)
        tvNobleTip = findViewById(R.id.tv_noble_tip)
        llNobleExchange = findViewById(R.id.ll_noble_exchange)

        val color = mContext.getColor(R.color.white)
        DrawableHolder.drawable = GradientDrawable()
        DrawableHolder.drawable.setColor(color)
        DrawableHolder.drawable.cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
        llContent.setBackground(DrawableHolder.drawable)
        tvGetCoin.text = getCoinText
        // The early return skips setting the noble text when there is none to show.
        if (TextUtils.isEmpty(getCoinNobleText)) {
            llNobleExchange.visibility = View.GONE
            return
        }
        tvGetCoinNoble.text = getCoinNobleText
        llNobleExchange.visibility = View.VISIBLE
    }

    /**
     * Returns this for chaining; the stored values reach the views only when onCreate runs
     * setupUIElement.
     */
    fun setContentText(
        getCoinText: String,
        getCoinNobleText: String
    ): ExchangeLotterySuccessInRoomDialog {
        this.getCoinText = getCoinText
        this.getCoinNobleText = getCoinNobleText
        return this
    }

}
