/*
 * Draws a horizontal two-color gradient block whose bottom edge bulges down into a curve.
 * onMeasure stores the view's size in width and height, and onDraw uses them to fill a rectangle
 * that stops arcOffset pixels above the bottom. It then fills a quadratic curve between the
 * rectangle's bottom corners, with its control point at the bottom center.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ArcView extends View {
    public int arcOffset = 150; // 弧度的偏移量
    public Paint paint;
    public int width;
    public int height;
    private int color1 = Color.parseColor("#FF9E6F");
    private int color2 = Color.parseColor("#FF8D71");


    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制渐变色矩形
        paint.setStyle(Paint.Style.FILL);
        // The rectangle and the curve share one shader spanning the measured width, so the
        // gradient runs on without a seam.
        LinearGradient linearGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, color1,
                color2, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // With height 400 and arcOffset 150, the rectangle covers y 0 to 250. The curve's control
        // point at y 400 puts its lowest point at y 325, which is 0.25·250 + 0.5·400 + 0.25·250.
        canvas.drawRect(new Rect(0, 0, width, height - arcOffset), paint);

        // 绘制弧形
        Path path = new Path();
        path.moveTo(0, height - arcOffset); // 左侧起始点
        path.quadTo(width / 2, height, width, height - arcOffset); // 中间凸起的点
        // In FILL style the open path is closed by a straight line back to its start, so the
        // filled area is the region between the curve and y = height − arcOffset.
        canvas.drawPath(path, paint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an EXACTLY spec updates the fields. For any other mode the earlier value is kept,
        // which starts at 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }
}
