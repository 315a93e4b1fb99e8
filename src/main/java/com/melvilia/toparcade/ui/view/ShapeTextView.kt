package com.melvilia.toparcade.ui.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose background is darkened while a clickable view is pressed, like
 * ShapeLinearLayout and ShapeRelativeLayout.
 */
open class ShapeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * RGB scale of the background while pressed; alpha is kept.
     */
    open val pressedScale = 0.96f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Views that are not clickable never get the pressed tint.
        if (isClickable) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> applyPressedState(pressedScale)
                // CANCEL also restores, so a gesture taken over by a parent leaves no darkened
                // background.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> applyPressedState(1f)
            }
        }
        return super.onTouchEvent(event)
    }

    private fun applyPressedState(scale: Float) {
        val matrix = ColorMatrix()
        matrix.setScale(scale, scale, scale, 1f)
        background?.colorFilter = ColorMatrixColorFilter(matrix)
        invalidate()
    }
}
