/*
 * Draws a span as a pill-shaped badge. getSize reserves room for the text plus padding, and draw
 * fills that box with a rounded rectangle before painting the text inside it.
 */
package com.melvilia.toparcade.tools

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text in textColor on a fully rounded badge of backgroundColor.
 */
class RoundedBackgroundSpan(private val backgroundColor: Int, private val textColor: Int) : ReplacementSpan() {

    /**
     * The width is the measured text plus one text size, which gives half a text size of padding
     * on each side. For example, 40 px of text at textSize 20 gives 60.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text, start, end) + paint.textSize).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = getSize(paint, text, start, end, null).toFloat()
        val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
        // The paint is shared with the surrounding text, so its color is saved here and restored
        // after drawing.
        val oldColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + paint.textSize / 2, y.toFloat(), paint)
        paint.color = oldColor
    }
}
