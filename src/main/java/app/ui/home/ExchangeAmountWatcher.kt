/*
 * Clamps each edit of the fragment's amount field to the user's lottery balance, then shows or
 * hides the bonus label. It reads the fragment's views and userInfo directly, so onViewCreated
 * must have set them before any typing happens.
 */
package app.ui.home

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

class ExchangeAmountWatcher(private val fragment: LotteryCurrencyFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (TextUtils.isEmpty(s)) {
            fragment.tvExtra.visibility = View.GONE
            return
        }

        val typed = fragment.etContent.text.toString().toBigInteger()
        var content: Int = typed.min(fragment.userInfo.lotteryBalance.toBigInteger()).toInt()
        if (typed > fragment.userInfo.lotteryBalance.toBigInteger()) {
            content = fragment.userInfo.lotteryBalance
            // setText runs this watcher again, but that pass sees a value equal to the balance,
            // not above it, so this branch runs only once.
            fragment.etContent.setText(content.toString())
            val text: CharSequence = fragment.etContent.text!!
            fragment.etContent.setSelection(text.length)
        }

        if (fragment.userInfo.noblePrivilegeValue > 0) {
            // 尾部添加提示文本
            val exchangeAmount: Double = fragment.etContent.text.toString().toInt().toDouble()
            // The product is truncated toward zero: with a privilege value of 0.1, typing 150
            // gives 15.
            val extraAmount: Int = (fragment.userInfo.noblePrivilegeValue * exchangeAmount).toInt()
            fragment.tvExtra.text = "加送$extraAmount"
            fragment.tvExtra.visibility = View.VISIBLE
        } else {
            fragment.tvExtra.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
