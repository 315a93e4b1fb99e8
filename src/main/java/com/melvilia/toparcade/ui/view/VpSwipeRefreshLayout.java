/*
 * A pull-to-refresh layout that stops taking a gesture once it turns mostly horizontal, so
 * children that scroll sideways keep the drag. The DOWN point is stored, and each MOVE compares
 * the horizontal and vertical distance from it.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    public float lastDownY;
    public float lastDownX;
    public final int touchSlop;
    public boolean horizontalDrag;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The device's scaled slop: the distance a finger can move before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                lastDownX = ev.getX();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is found to be horizontal, it stays so until the next DOWN, UP or
                // CANCEL.
                if (horizontalDrag) {
                    // Leave horizontal drags to the child instead of intercepting them
                    return false;
                }

                float nextY = ev.getY();
                float nextX = ev.getX();
                // A move is horizontal when it passes the slop sideways and moves more sideways
                // than vertically: with a slop of 24, dx 30 and dy 10 qualifies, while dx 30 and
                // dy 40 does not.
                if (Math.abs(nextX - lastDownX) > touchSlop
                        && Math.abs(nextX - lastDownX) > Math.abs(nextY - lastDownY)) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalDrag = false;
                break;
        }
        // Every other case is left to SwipeRefreshLayout, which decides whether a vertical pull
        // starts a refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
