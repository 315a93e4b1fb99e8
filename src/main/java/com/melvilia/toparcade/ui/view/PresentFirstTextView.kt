/*
 * Yellow badge-style text view whose background shape is fixed once, at construction, by the style
 * argument; the text is white, 12sp, vertically centred and padded unevenly left and right.
 */
package com.melvilia.toparcade.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.melvilia.toparcade.R

open class PresentFirstTextView(context: Context, private var style: Int) : AppCompatTextView(context, null) {
    val presentFirstTextVieStyle = 1
    val presentFirstOtherVieStyle = 2
    private lateinit var drawable: GradientDrawable

    init {
        // Only style 1 gets the first corner set; every other value, including 2, falls through to
        // the else branch.
        if (style == presentFirstTextVieStyle) {
            drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(this.context, R.color.yellow_ffa))
            // Radii run as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // here top-left and bottom-right are rounded by 50 px and bottom-left stays square.
            drawable.setCornerRadii(floatArrayOf(50f, 50f, 0f, 50f, 50f, 50f, 0f, 0f))
        } else {
            drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(this.context, R.color.yellow_ffa))
            drawable.setCornerRadii(floatArrayOf(0f, 0f, 0f, 50f, 50f, 50f, 20f, 20f))
        }
        background = (drawable)
        includeFontPadding = false
        textSize = 12f
        setPadding(15, 0, 25, 0)
        setTextColor(this@PresentFirstTextView.resources.getColor(R.color.white))
        gravity = Gravity.CENTER_VERTICAL
    }
}
