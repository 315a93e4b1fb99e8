/*
 * Linear layout that darkens its background while a clickable instance is pressed, by swapping a
 * color-matrix filter on the background drawable: touch-down applies the dimming matrix, and
 * release or cancel restores the identity matrix.
 */
package com.melvilia.toparcade.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.LinearLayoutCompat

class ShapeLinearLayout(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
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
            // ViewGroups are marked as not drawing by default; this clears that flag before the
            // initial unpressed filter is applied.
            setWillNotDraw(false)
            isDrawingCacheEnabled = true
            applyPressedState(NOT_PRESSED)
        }
    }

    /**
     * Non-clickable layouts get no tint; other actions such as moves keep the current state, and
     * the event is always passed on to the superclass.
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
     * Only 0 and 1 do anything; with no background only a redraw happens. The pressed matrix
     * scales red, green and blue by 0.96 and keeps alpha, so a channel of 200 becomes 192.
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
