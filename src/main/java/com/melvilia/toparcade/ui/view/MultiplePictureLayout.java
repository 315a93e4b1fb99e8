/*
 * Arranges one to nine child views in a fixed pattern chosen by the number of children, and
 * reports a tapped child by its position. onMeasure sizes the group: for one to six children it
 * sets a height derived from the width alone, and for seven to nine it keeps the size
 * super.onMeasure set and measures each child as a fraction of the spec sizes. onLayout then
 * places the children, using the stored width and fixed 15 or 30 pixel gaps for one to six, and
 * the children's measured sizes for seven to nine. After placing them it gives each child its
 * index as id and this view as click listener, and onClick passes that id on to
 * pictureClickListener.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * With ten or more children neither pass has a matching case, so no child is measured or placed,
 * though the id and click wiring at the end of onLayout still runs.
 */
public class MultiplePictureLayout extends ViewGroup implements View.OnClickListener {

    // Width from the last layout pass; the layout arithmetic reads it.
    public int layoutWidth;

    /**
     * Two-argument form used by XML inflation; it is the only constructor here.
     */
    public MultiplePictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a default measured size from the specs; cases one to six overwrite it, while the
        // empty case and cases seven to nine keep it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // For one to six children the helper heights equal the lowest child bottom used by the
        // same case in onLayout, so changing a pattern means changing both places.
        switch (count) {
            case 1:
                measureOneLayout(width);
                break;
            case 2:
                measureTwoLayout(width);
                break;
            case 3:
                measureThreeLayout(width);
                break;
            case 4:
                measureFourLayout(width);
                break;
            case 5:
                measureFiveLayout(width);
                break;
            case 6:
                measureSixLayout(width);
                break;
            case 7: {
                int childCount = getChildCount();
                // Seven children: a half-width, half-height cell plus six half-width,
                // quarter-height cells; with specs of 800 by 800 that is one 400x400 and six
                // 400x200.
                getChildAt(0).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 2, MeasureSpec.EXACTLY));
                for (int i = 1; i < childCount; i++) {
                    View child = getChildAt(i);
                    child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 4, MeasureSpec.EXACTLY));
                }
            }
            break;
            case 8: {
                int childCount = getChildCount();
                // Dividing before multiplying keeps the big cell exactly three small cells wide: a
                // width of 802 gives small cells of 200 and a big cell of 600.
                getChildAt(0).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 4 * 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 4 * 3, MeasureSpec.EXACTLY));
                for (int i = 1; i < childCount; i++) {
                    View child = getChildAt(i);
                    child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 4, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 4, MeasureSpec.EXACTLY));
                }
            }
            break;
            case 9: {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // Nine equal cells, each a third of the spec width and height.
                    child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 3, MeasureSpec.EXACTLY));
                }
            }
            break;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // The cast requires the parent to supply LinearLayoutCompat.LayoutParams; any other type
        // throws ClassCastException here.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) getLayoutParams();
        // Stored so the layout arithmetic below can read it.
        layoutWidth = getWidth();
        int left, top, right, bottom;
        switch (childCount) {
            case 1: {
                // Width 1000 gives a 1000x500 child, the same height measureOneLayout reports.
                getChildAt(0).layout(0, 0, layoutWidth, (int) (layoutWidth * 0.5));
            }
            break;
            case 2: {
                // Width 1000 gives widthDiff 500: the first cell spans 0 to 485, the second 515 to
                // 1000, both 485 high, leaving a 30 pixel gap.
                int widthDiff = layoutWidth / 2;
                getChildAt(0).layout(0, 0, widthDiff - 15, widthDiff - 15);
                getChildAt(1).layout(widthDiff + 15, 0, layoutWidth, widthDiff - 15);
            }
            break;
            case 3: {
                childCount = getChildCount();
                left = 0;
                top = 0;
                right = (int) (layoutWidth * 0.7);
                // Width 1000: the big left cell ends at x 670 and y 630, which is two 300-high
                // right cells plus the 30 pixel gap between them.
                bottom = (int) ((layoutWidth * 0.3)) * 2 + 30;
                getChildAt(0).layout(left, top, right - 30, bottom);
                left = layoutWidth - (int) ((layoutWidth * 0.3));
                top = 0;
                right = layoutWidth;
                bottom = (int) ((right * 0.3));
                getChildAt(1).layout(left, top, right, bottom);
                // right equals layoutWidth at this point, so right * 0.3 is the same 30 percent
                // column width used for the cell above.
                left = layoutWidth - (int) ((right * 0.3));
                top = (int) ((right * 0.3)) + 30;
                right = layoutWidth;
                bottom = (int) ((right * 0.3)) * 2 + 30;
                getChildAt(2).layout(left, top, right, bottom);
            }
            break;
            case 4: {
                childCount = getChildCount();
                // Width 1000 gives a 2x2 grid with columns 0 to 485 and 515 to 1000 and rows 0 to
                // 485 and 515 to 1030, matching measureFourLayout's width + 30.
                int fourWidthDiff = layoutWidth / 2;
                left = 0;
                top = 0;
                right = fourWidthDiff - 15;
                bottom = fourWidthDiff - 15;
                getChildAt(0).layout(left, top, right, bottom);
                left = fourWidthDiff + 15;
                top = 0;
                right = layoutWidth;
                bottom = fourWidthDiff - 15;
                getChildAt(1).layout(left, top, right, bottom);
                left = 0;
                top = fourWidthDiff + 15;
                right = fourWidthDiff - 15;
                bottom = fourWidthDiff * 2 + 30;
                getChildAt(2).layout(left, top, right, bottom);
                left = fourWidthDiff + 15;
                top = fourWidthDiff + 15;
                right = layoutWidth;
                bottom = fourWidthDiff * 2 + 30;
                getChildAt(3).layout(left, top, right, bottom);
            }
            break;
            case 5: {
                // Width 900 gives halves of 450 and thirds of 300: the top row is two cells 420
                // high, and the bottom row runs from y 450 to 750 with three cells at 0 to 285,
                // 315 to 600 and 630 to 900.
                int leftWidthDiff = layoutWidth / 2;
                int rightWidthDiff = layoutWidth / 3;
                getChildAt(0).layout(0, 0, leftWidthDiff - 15, leftWidthDiff - 30);
                getChildAt(1).layout(leftWidthDiff + 15, 0, layoutWidth, leftWidthDiff - 30);
                getChildAt(2).layout(0, leftWidthDiff, rightWidthDiff - 15, leftWidthDiff + rightWidthDiff);
                getChildAt(3).layout(rightWidthDiff + 15, leftWidthDiff, rightWidthDiff * 2, leftWidthDiff + rightWidthDiff);
                left = rightWidthDiff * 2 + 30;
                top = leftWidthDiff;
                right = layoutWidth;
                bottom = leftWidthDiff + rightWidthDiff;
                getChildAt(4).layout(left, top, right, bottom);
            }
            break;
            case 6: {
                childCount = getChildCount();
                // Width 900 gives thirds of 300: columns 0 to 285, 315 to 600 and 630 to 900; rows
                // 0 to 285 and 315 to 585, inside the 600 height from measureSixLayout.
                int sixWidthDiff = layoutWidth / 3;
                left = 0;
                top = 0;
                right = sixWidthDiff - 15;
                bottom = sixWidthDiff - 15;
                getChildAt(0).layout(left, top, right, bottom);
                left = sixWidthDiff + 15;
                top = 0;
                right = sixWidthDiff * 2;
                bottom = sixWidthDiff - 15;
                getChildAt(1).layout(left, top, right, bottom);
                left = sixWidthDiff * 2 + 30;
                top = 0;
                right = layoutWidth;
                bottom = sixWidthDiff - 15;
                getChildAt(2).layout(left, top, right, bottom);
                left = 0;
                top = sixWidthDiff + 15;
                right = sixWidthDiff - 15;
                bottom = sixWidthDiff * 2 - 15;
                getChildAt(3).layout(left, top, right, bottom);
                left = sixWidthDiff + 15;
                top = sixWidthDiff + 15;
                right = sixWidthDiff * 2;
                bottom = sixWidthDiff * 2 - 15;
                getChildAt(4).layout(left, top, right, bottom);
                left = sixWidthDiff * 2 + 30;
                top = sixWidthDiff + 15;
                right = layoutWidth;
                bottom = sixWidthDiff * 2 - 15;
                getChildAt(5).layout(left, top, right, bottom);
            }
            break;
            case 7: {
                childCount = getChildCount();

                // Child 0 fills the top-left quarter; children 1 and 2 stack to its right, and
                // children 3 to 6 fill the lower two rows in pairs. With 400x200 cells, child 2
                // lands at (400, 200, 800, 400) and child 5 at (0, 600, 400, 800).
                View child = getChildAt(0);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                child.layout(0, 0, width, height);

                for (int i = 1; i < 3; i++) {
                    child = getChildAt(i);
                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                    child.layout(width, (i - 1) * height, width * 2, height * i);
                }

                for (int i = 3; i < 5; i++) {
                    child = getChildAt(i);
                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                    child.layout((i - 3) * width, height * 2, (i - 2) * width, height * 3);
                }

                for (int i = 5; i < childCount; i++) {
                    child = getChildAt(i);
                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                    child.layout((i - 5) * width, height * 3, (i - 4) * width, height * 4);
                }
            }
            break;
            case 8: {
                childCount = getChildCount();

                // Child 0 takes the top-left three quarters; children 1 to 3 fill the right column
                // and children 4 to 7 the bottom row. With 200x200 cells, child 3 lands at (600,
                // 400, 800, 600) and child 7 at (600, 600, 800, 800).
                View child = getChildAt(0);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                child.layout(0, 0, width, height);

                for (int i = 1; i < 4; i++) {
                    child = getChildAt(i);

                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                    child.layout(width * 3, (i - 1) * height, width * 4, height * i);
                }

                for (int i = 4; i < childCount; i++) {
                    child = getChildAt(i);

                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                    child.layout((i - 4) * width, height * 3, (i - 3) * width, height * 4);
                }
            }
            break;
            case 9: {
                childCount = getChildCount();

                // Three rows of three, each row offset by one cell height, filled left to right in
                // index order.
                for (int i = 0; i < 3; i++) {
                    View child = getChildAt(i);

                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();
                    child.layout(width * i, 0, width * (i + 1), height);
                }

                for (int i = 3; i < 6; i++) {
                    View child = getChildAt(i);

                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();
                    child.layout((i - 3) * width, height, (i - 2) * width, height * 2);
                }

                for (int i = 6; i < 9; i++) {
                    View child = getChildAt(i);

                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();
                    child.layout((i - 6) * width, height * 2, (i - 5) * width, height * 3);
                }
            }
            break;
        }
        // Each child's id is its index, reported back through the click listener.
        for (int i = 0; i < getChildCount(); i++) {
            // Runs on every layout pass and replaces any id the child already had, so ids from XML
            // do not survive.
            getChildAt(i).setId(i);
            getChildAt(i).setOnClickListener(this);
        }
    }

    public final void measureOneLayout(int width) {
        // The measure helpers take only the width; with width 1000 the heights are 500, 500, 630,
        // 1030, 833 and 666 for one to six children.
        setMeasuredDimension(width, (int) (width * 0.5));
    }

    public final void measureTwoLayout(int width) {
        setMeasuredDimension(width, width / 2);
    }

    public final void measureThreeLayout(int width) {
        // Uses the width argument, so the height is right before the first layout pass.
        setMeasuredDimension(width, (int) (width * 0.3) * 2 + 30);
    }

    public final void measureFourLayout(int width) {
        setMeasuredDimension(width, width + 30);
    }

    public final void measureFiveLayout(int width) {
        // Integer division floors each part, so width 1000 gives 333 + 500 = 833, the same sum
        // onLayout uses for the bottom row.
        int rightWidth = width / 3;
        int leftWidth = width / 2;
        setMeasuredDimension(width, leftWidth + rightWidth);
    }

    public final void measureSixLayout(int width) {
        int rightWidth = width / 3;
        // Two rows, each a third of the width high, so the whole grid is two thirds as tall as it
        // is wide.
        setMeasuredDimension(width, rightWidth * 2);
    }

    public interface OnPictureClickListener {
        /**
         * itemIndex is the child's position in the group, read from the id onLayout assigns.
         */
        void onPictureClick(int itemIndex);
    }

    /**
     * Callers assign this directly; while it is null, clicks on children are ignored.
     */
    public OnPictureClickListener pictureClickListener;

    @Override
    public void onClick(View v) {
        // Read once into a local so the null check and the call use the same listener.
        OnPictureClickListener listener = this.pictureClickListener;
        if (listener != null) {
            listener.onPictureClick(v.getId());
        }
    }
}
