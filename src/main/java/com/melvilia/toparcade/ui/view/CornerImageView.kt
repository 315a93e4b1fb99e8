/*
 * Image view that can clip its content to a rounded outline: setRoundCorner turns on outline
 * clipping and installs a RoundCornerOutline built from the given radius.
 */
package com.melvilia.toparcade.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import banner.outline.RoundCornerOutline

class CornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun setRoundCorner(radius: Int) {
        clipToOutline = true
        outlineProvider = RoundCornerOutline(radius)
    }
}
