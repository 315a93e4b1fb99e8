package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.drawable.ScrollResetRunnable;

/**
 * A one-line TextView whose text, when wider than the view, scrolls in from the right and out to
 * the left, then starts again.
 */
public class AutoScrollTextView extends AppCompatTextView {

    /**
     * Scroll speed in pixels per millisecond.
     */
    private static final float SPEED = 0.1f;

    /**
     * Uptime at which the current pass began; -1 until the first frame of a pass.
     */
    public long startTime = -1L;
    /**
     * Uptime of the last frame drawn; -1 until the first frame of a pass.
     */
    public long lastTime = -1L;

    private ScrollListener scrollListener;

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        Paint paint = getPaint();
        float textWidth = paint.measureText(text);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (textWidth <= width) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        lastTime = now;
        float x = getPaddingLeft() + width - (now - startTime) * SPEED;
        paint.setColor(getCurrentTextColor());
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getPaddingLeft() + width, getHeight());
        canvas.drawText(text, x, getBaseline(), paint);
        canvas.restore();
        if (x + textWidth < getPaddingLeft()) {
            // the text has left the view: the next pass starts from the right again
            post(new ScrollResetRunnable(this));
        }
        postInvalidateOnAnimation();
    }

    /**
     * Set by the screen that shows the scrolling text.
     */
    public interface ScrollListener {
    }
}
