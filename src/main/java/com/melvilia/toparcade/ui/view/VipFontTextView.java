/*
 * A fixed-look badge label: white, centred text without font padding, a typeface from the assets,
 * and a rounded background in a colour resource.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.drawable.DrawableHolder;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.tools.Logger;

public class VipFontTextView extends AppCompatTextView {
    public VipFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setIncludeFontPadding(false);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);

        Logger.d(getTextSize());

        if (getTextSize() == 0) {
            // A size of 0 is replaced with 9 sp, since setTextSize(float) takes sp units.
            setTextSize(9);
        }

        if (getText().length() == 4) {
            // The px value is kept in px and grows by 2 sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()
                    + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2, getResources().getDisplayMetrics()));
        }


        Context viewContext = getContext();
        // The new drawable is stored in the static DrawableHolder.drawable field, then set up and
        // applied through it; a 100 px radius rounds both ends of a badge up to 200 px tall.
        GradientDrawable drawable = DrawableHolder.drawable = new GradientDrawable();
        drawable.setColor(viewContext.getColor(R.color.yellow_ff7));
        DrawableHolder.drawable.setCornerRadius(100F);
        setBackground(DrawableHolder.drawable);

    }


    @Override
    public void setTypeface(Typeface tf) {
        // The Typeface passed in is ignored; this asset font is always used.
        Typeface customTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/youshebiaotihei.ttf");

        super.setTypeface(customTypeface);
    }
}
