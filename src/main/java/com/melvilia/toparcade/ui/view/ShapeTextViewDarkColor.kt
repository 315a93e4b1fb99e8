package com.melvilia.toparcade.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * A ShapeTextView whose background darkens more while pressed, for buttons on dark backgrounds.
 */
class ShapeTextViewDarkColor(context: Context, attrs: AttributeSet?) : ShapeTextView(context, attrs) {
    override val pressedScale = 0.8f
}
