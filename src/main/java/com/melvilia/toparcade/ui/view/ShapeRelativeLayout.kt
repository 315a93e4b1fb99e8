/*
 * Relative layout that dims its background while a clickable instance is pressed, by swapping a
 * color-matrix filter on the background drawable: touch-down sets the darker matrix, and release
 * or cancel puts back the identity matrix.
 */
package com.melvilia.toparcade.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class ShapeRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    val NOT_PRESSED = 0
    val PRESSED = 1
    // Color matrix that slightly darkens the background while pressed
    val BG_PRESSED = floatArrayOf(
            0.96f, 0f, 0f, 0f, 0f,
            0f, 0.96f, 0f, 0f, 0f,
            0f, 0f, 0.96f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f)
    // Identity color matrix
    val BG_NOT_PRESSED = floatArrayOf(
            1f, 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f)

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    init {
        if (!isInEditMode) {
            // ViewGroups are flagged as not drawing by default; this clears the flag before the
            // initial unpressed filter goes on.
            setWillNotDraw(false)
            isDrawingCacheEnabled = true
            applyPressedState(NOT_PRESSED)
        }
    }

    /**
     * Layouts that are not clickable get no tint; actions other than down, up and cancel leave the
     * state alone, and every event still reaches the superclass.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this.isClickable) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> applyPressedState(PRESSED)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> applyPressedState(NOT_PRESSED)
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Values other than 0 and 1 are ignored; a missing background just triggers a redraw. Pressed
     * multiplies each colour channel by 0.96 with alpha untouched, so 100 becomes 96.
     */
    fun applyPressedState(state: Int) {
        if (state == NOT_PRESSED) {
            if (background != null) {
                background.colorFilter = ColorMatrixColorFilter(BG_NOT_PRESSED)
            }
            invalidate()
        } else if (state == PRESSED) {
            isDrawingCacheEnabled = true
            val currentBackground = background
            if (background != null) {
                background.colorFilter = ColorMatrixColorFilter(BG_PRESSED)
            }
            invalidate()
        }
    }
}
