/*
 * A horizontal ProgressBar with its maximum set to 100 that draws its progress as a percentage,
 * centred over the bar, each time it is drawn.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that also shows its progress as a percentage, e.g. "42%".
 */
public class NumberProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sized at 12 scaled pixels, so the label follows the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates. For example, progress 37 of max 60 gives 3700 / 60 = 61%.
        String text = getProgress() * 100 / getMax() + "%";
        // Centres the glyphs vertically. With ascent -11 and descent 3 in a 40-pixel bar, the
        // baseline is (40 - 3 + 11) / 2 = 24, which puts the glyphs' middle at 20.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
