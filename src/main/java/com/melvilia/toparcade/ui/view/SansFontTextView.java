/*
 * Draws each string twice to give an outlined, gradient-filled title. An inner TextView built from
 * the same XML attributes draws the text first as a 6 px stroke in a solid colour, in a font
 * loaded from the assets. The view's own text is then drawn on top with a vertical gradient. The
 * mStyle attribute, or setTextColorStyle, picks the stroke colour and gradient. onMeasure,
 * onLayout and setLayoutParams copy text, size and bounds to the inner view so both drawings line
 * up.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvilia.toparcade.R;

public class SansFontTextView extends AppCompatTextView {
    public TextView innerTextView = null;
    public int color;
    public int[] gradientColors;
    public String style = null;

    public SansFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attribute set so the outline gets the same text size, padding and
        // other XML settings as the fill.
        innerTextView = new TextView(context, attrs);

        if (attrs != null){
            int attrCount = attrs.getAttributeCount();
            // The mStyle value is found by matching resource ids, and its raw string is kept; if
            // it appears more than once, the last one wins.
            for (int i = 0; i < attrCount;i++){
                if (attrs.getAttributeNameResource(i) == R.attr.mStyle){
                    style = attrs.getAttributeValue(i);
                }
            }
        }

        // No style gives a colour-resource outline with a two-colour gradient; "3" gives a
        // text_color6 outline with a white fill; any other value gives a white outline with a fill
        // whose two stops are equal, so it is flat.
        if (TextUtils.isEmpty(style)){
            color =    getResources().getColor(R.color.yellow_d249);
            gradientColors = new int[]{Color.parseColor("#fefdf9"),Color.parseColor("#fffe82")};

        }else{
            if (style.equals("3")){
                 color =  getResources().getColor(R.color.text_color6);
                 gradientColors = new int[]{Color.WHITE, Color.WHITE};
            }else {
                 color =  Color.WHITE;
                 gradientColors = new int[]{Color.parseColor("#a639fb"),Color.parseColor("#a639fb")};
            }


        }

        Typeface customTypeface = Typeface.createFromAsset(innerTextView.getContext().getAssets(), "fonts/huakang.TTC");
        innerTextView.setTypeface(customTypeface);
        TextPaint tp1 = innerTextView.getPaint();
        // The stroke is centred on the glyph edges and the fill covers the inner half, so about 3
        // px of outline shows around each letter.
        tp1.setStrokeWidth(6.0F);
        tp1.setStyle(Paint.Style.STROKE);
        innerTextView.setTextColor(color);
        // Gravity is copied once here; later gravity changes on this view are not passed to the
        // inner one.
        innerTextView.setGravity(getGravity());
    }



    @Override
    public void onDraw(Canvas canvas) {

        Rect bounds = new Rect();
        // The outline is drawn before the fill so the fill sits on top.
        innerTextView.draw(canvas);
        int height = getMeasuredHeight();
        Paint paint = getPaint();
        String string = getText().toString();
        paint.getTextBounds(string, 0, string.length(), bounds);
        // The gradient spans from y 0 to the view's measured height, whatever the text bounds, and
        // repeats past that height.
        Shader textShader = new LinearGradient(0, 0, 0, height,
                gradientColors, null, Shader.TileMode.REPEAT);
        paint.setShader(textShader);
        setEllipsize(TextUtils.TruncateAt.END);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        innerTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence inner = innerTextView.getText();
        // Text is copied to the inner view whenever it differs, before either view measures, and a
        // redraw is queued.
        if (inner == null || !inner.equals(getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The inner view is measured with the same specs so the outline matches the fill's size.
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        innerTextView.setLayoutParams(params);
    }


    /**
     * Applies the same style mapping at runtime; the stroke colour is set now and the new gradient
     * is used on the next onDraw.
     */
    public void setTextColorStyle(String style){

        this.style = style;

        if (TextUtils.isEmpty(style)){
            color =    getResources().getColor(R.color.yellow_d249);
            gradientColors = new int[]{Color.parseColor("#fefdf9"),Color.parseColor("#fffe82")};
        }else{
            if (this.style.equals("3")){
                color =  getResources().getColor(R.color.text_color6);
                gradientColors = new int[]{Color.WHITE, Color.WHITE};
            }else {
                color =  Color.WHITE;
                gradientColors = new int[]{Color.parseColor("#a639fb"),Color.parseColor("#a639fb")};
            }
        }
        innerTextView.setTextColor(color);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The Typeface passed in is ignored; the asset font is always applied to the fill text.
        Typeface customTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/huakang.TTC");
        super.setTypeface(customTypeface);
    }
}
