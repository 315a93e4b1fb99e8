/*
 * Changes the phone-login button background in LoginActivity as the phone field is edited: at
 * exactly 11 characters it gets the full-colour gradient, and at any other length it gets the
 * translucent variant.
 */
package app.ui.listener

import android.text.Editable
import android.text.TextWatcher
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.ui.activity.LoginActivity

class PhoneTextWatcher(val activity: LoginActivity) : TextWatcher {
    /**
     * True means the translucent background is in place. It flips on each swap so a drawable is
     * built only when the state changes: typing the 11th digit swaps once, and a 12th or a
     * deletion swaps back.
     */
    var phoneValid = true
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        if (s.length == 11) {
            if(phoneValid) {
                activity.tvPhoneLogin.setBackground(DrawableHolder.createGradientDrawable(100F, *intArrayOf(
                        activity.mContext.getColor(R.color.yellow_ff9),
                        activity.mContext.getColor(R.color.yellow_ff8))))
                phoneValid = false
            }
        } else {
            if(!phoneValid) {
                activity.tvPhoneLogin.setBackground(DrawableHolder.createGradientDrawable(100F, *intArrayOf(
                        activity.mContext.getColor(R.color.yellow_ff9_30),
                        activity.mContext.getColor(R.color.yellow_ff8_30))))
                phoneValid = true
            }
        }
    }
}
