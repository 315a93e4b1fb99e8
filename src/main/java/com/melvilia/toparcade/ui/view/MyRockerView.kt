/*
 * Draws a round base with a knob and turns touches into joystick events. A press calls the
 * listener's onStart. Each press or move then goes through moveKnob, which clamps the knob inside
 * the base and reports a direction from directionOf. A lift or cancel recentres the knob and
 * reports the release. knobX and knobY are shared by touch handling and onDraw, and each size
 * change resets them to the centre. Both radii come from the smaller side, so the base stays
 * circular in a non-square view.
 */
package com.melvilia.toparcade.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * A joystick: the knob follows the finger inside the round base and the listener hears the
 * direction it points in, one of eight, and when it is let go.
 */
class MyRockerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    enum class RockerDirection {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_LEFT_UP, DIRECTION_LEFT_DOWN, DIRECTION_RIGHT_UP, DIRECTION_RIGHT_DOWN,
        /**
         * Reported while the finger is within one knob radius of the centre.
         */
        DIRECTION_CENTER
    }

    interface RockerListener {
        fun onStart()
        fun onRockerDirection(direction: RockerDirection)
        fun onRockerReleased()
    }

    private var listener: RockerListener? = null
    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0x33, 0x33, 0x33) }
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xC1, 0x07) }
    private var knobX = 0f
    private var knobY = 0f

    fun setRockerListener(listener: RockerListener) {
        this.listener = listener
    }

    /**
     * Half the smaller side. For example, a 300 by 200 view gives a base radius of 100 and a knob
     * radius of about 33.3.
     */
    private val baseRadius: Float
        get() = min(width, height) / 2f

    private val knobRadius: Float
        get() = baseRadius / 3

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        knobX = w / 2f
        knobY = h / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, baseRadius, basePaint)
        canvas.drawCircle(knobX, knobY, knobRadius, knobPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onStart()
                moveKnob(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> moveKnob(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The knob snaps back to the centre and the view redraws before the listener hears
                // the release.
                knobX = width / 2f
                knobY = height / 2f
                invalidate()
                listener?.onRockerReleased()
            }
        }
        // Returning true for every event keeps the gesture's later moves and the lift coming to
        // this view.
        return true
    }

    private fun moveKnob(x: Float, y: Float) {
        val dx = x - width / 2f
        val dy = y - height / 2f
        val distance = hypot(dx, dy)
        // The knob's centre may travel this far, so the knob's edge can just meet the base's edge.
        val reach = baseRadius - knobRadius
        // the knob stays inside the base
        val scale = if (distance > reach && distance > 0) reach / distance else 1f
        knobX = width / 2f + dx * scale
        knobY = height / 2f + dy * scale
        invalidate()
        // The direction comes from the raw finger offset, not the clamped knob, and is reported on
        // every move, even when it has not changed.
        listener?.onRockerDirection(directionOf(dx, dy, distance))
    }

    /**
     * Eight sectors of 45 degrees around the centre; a push shorter than the knob's radius points
     * nowhere.
     */
    private fun directionOf(dx: Float, dy: Float, distance: Float): RockerDirection {
        if (distance < knobRadius) {
            return RockerDirection.DIRECTION_CENTER
        }
        // screen y grows downwards, so 90 degrees is down
        val angle = (Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360
        return when {
            angle < 22.5 || angle >= 337.5 -> RockerDirection.DIRECTION_RIGHT
            angle < 67.5 -> RockerDirection.DIRECTION_RIGHT_DOWN
            angle < 112.5 -> RockerDirection.DIRECTION_DOWN
            angle < 157.5 -> RockerDirection.DIRECTION_LEFT_DOWN
            angle < 202.5 -> RockerDirection.DIRECTION_LEFT
            angle < 247.5 -> RockerDirection.DIRECTION_LEFT_UP
            angle < 292.5 -> RockerDirection.DIRECTION_UP
            else -> RockerDirection.DIRECTION_RIGHT_UP
        }
    }
}
