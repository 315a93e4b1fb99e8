/*
 * Draws outlined text by pairing this view with an inner TextView built from the same attributes.
 * The inner view gets the asset font, a 6-pixel stroke paint and the yellow_ff7 colour; onDraw
 * paints it first and this view's normal text on top, so only the stroke edge shows around the
 * fill. Text, measure specs, bounds and layout params are passed from this view to the inner one
 * so both render at the same size and place.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.tools.Logger;

public class StrokeTextView extends AppCompatTextView {
    public TextView innerTextView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerTextView = new TextView(context, attrs);

        //添加字体文件
        Typeface typeface = Typeface.createFromAsset(innerTextView.getContext().getAssets(), "fonts/youshebiaotihei.ttf");
        innerTextView.setTypeface(typeface);

        //描边
        TextPaint tp = innerTextView.getPaint();
        tp.setStrokeWidth(6); //描边宽度
        tp.setStyle(Paint.Style.STROKE);
        innerTextView.setTextColor(getResources().getColor(R.color.yellow_ff7));

        getGravity();
        Logger.d("getGravity: " + getGravity());
        // Gravity is copied only once here, so later gravity changes on this view do not reach the
        // outline.
        innerTextView.setGravity(getGravity());

    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence tt = innerTextView.getText();
        // Text is copied only when it differs, avoiding a setText on every frame.
        if (tt == null || !tt.equals(this.getText())) {
            innerTextView.setText(getText());
        }
        innerTextView.draw(canvas);
        // Drawing super after the stroke keeps the fill above the outline.
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        innerTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = innerTextView.getText();
        // Text also reaches the outline view here, before the outline view is measured.
        if (tt == null || !tt.equals(this.getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        innerTextView.setLayoutParams(params);
    }

    @Override
    public void setTypeface(Typeface tf) {
        //添加字体文件
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/youshebiaotihei.ttf"));
    }
}
