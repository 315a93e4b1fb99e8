package com.melvilia.toparcade.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that lays a translucent dark mask over its image while a clickable view is pressed.
 */
class MaskImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isClickable) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> setColorFilter(Color.argb(0x33, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> clearColorFilter()
            }
        }
        return super.onTouchEvent(event)
    }
}
