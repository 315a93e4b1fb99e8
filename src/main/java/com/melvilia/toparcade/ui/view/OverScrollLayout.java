/*
 * Wraps its first child, a RecyclerView with a LinearLayoutManager, and lets the user drag the
 * list past its top or bottom edge. dispatchTouchEvent checks on each move whether the list
 * already sits at the edge the finger is pulling towards. If it does, the list's own touch stream
 * is cancelled and the list is laid out shifted by 30% of the drag. On release, cancel or a touch
 * outside the list it slides back to contentRect, the resting bounds saved in onLayout.
 * onFinishInflate must run before any touch so recyclerView is set.
 */
package com.melvilia.toparcade.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollLayout extends LinearLayout {

    public Rect contentRect = new Rect();
    public float touchStartY;
    public boolean pulled = false;
    public RecyclerView recyclerView;
    public ScrollListener scrollListener;
    public boolean released = false;

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches on or beyond the list's saved top or bottom edge are consumed and never reach
        // the children; a pulled list is sent back first.
        if (event.getY() >= contentRect.bottom || event.getY() <= contentRect.top) {
            if (pulled)
                animateBack();
            return true;
        }
        // DOWN and MOVE fall through to the pull test below; UP and CANCEL return here; any other
        // action, such as a second pointer, is swallowed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (pulled)
                    animateBack();
                // UP reaches the children only when the last move was an ordinary scroll; after a
                // pull they have already had a CANCEL.
                if (released && !super.dispatchTouchEvent(event))
                    return false;
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pulled)
                    animateBack();
                return super.dispatchTouchEvent(event);
            default:
                return true;
        }
        int yOffset = (int) (event.getY() - touchStartY);
        // A downward drag (yOffset > 0) pulls the top only when item 0 is visible, or the adapter
        // is empty, and the first child's top is at or below 0, so the list is fully scrolled up.
        boolean maybePullTop = yOffset > 0
                && ((((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0)
                || recyclerView.getAdapter().getItemCount() == 0)
                && getRecyclerTop(recyclerView) >= 0;

        boolean maybePullBottom = false;
        if (yOffset < 0) {
            // This holds the last index, not the count: with 10 items it is 9, and a last visible
            // position of 9 passes.
            int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
            int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastItemPosition >= totalItemCount) {
                // The visible position becomes a child index. With positions 4 to 9 visible it
                // picks child 5, clamped to the last attached child.
                View lastItemView = recyclerView.getChildAt(Math.min(lastItemPosition - ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findFirstVisibleItemPosition(),
                        recyclerView.getChildCount() - 1));
                // The pull counts only when the last item's bottom lies within the list's own
                // height, so the content ends inside the viewport.
                if (lastItemView != null && lastItemView.getBottom() <= recyclerView.getBottom() - recyclerView.getTop())
                    maybePullBottom = true;
            }
        }

        if (!maybePullTop && !maybePullBottom) {
            // Moving the anchor to the current point makes a later pull measure from where the
            // edge was reached, not from the original DOWN.
            touchStartY = event.getY();
            pulled = false;
            released = true;
            return super.dispatchTouchEvent(event);
        }
        // The event is rewritten to CANCEL so the RecyclerView drops its own scroll while the
        // layout moves it.
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(event);
        // move the list by a damped fraction of the drag distance
        int layoutOffset = (int) (yOffset * 0.3f);
        // A 100 px drag moves the list 30 px from its resting bounds.
        recyclerView.layout(contentRect.left, contentRect.top + layoutOffset, contentRect.right,
                contentRect.bottom + layoutOffset);
        if (scrollListener != null)
            scrollListener.onScroll();
        // pulled makes UP, CANCEL or an outside touch slide the list back; released cleared keeps
        // UP from reaching the children.
        pulled = true;
        released = false;
        return true;
    }

    private int getRecyclerTop(RecyclerView recyclerView) {
        // An empty list reports 0, so it counts as being at its top.
        return recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0).getTop() : 0;
    }

    public final void animateBack() {
        // The list is laid out back at once, and the animation starts at the old offset, e.g. 30
        // px, and runs to 0 over 400 ms so the return looks like a slide.
        TranslateAnimation ta = new TranslateAnimation(0, 0, recyclerView.getTop() - contentRect.top, 0);
        ta.setDuration(400);
        recyclerView.startAnimation(ta);
        recyclerView.layout(contentRect.left, contentRect.top,
                contentRect.right, contentRect.bottom);
        pulled = false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a RecyclerView; any other view fails this cast.
        recyclerView = (RecyclerView) getChildAt(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recorded after each layout pass as the resting position that pulls are offset from and
        // return to.
        contentRect.set(recyclerView.getLeft(), recyclerView.getTop(),
                recyclerView.getRight(), recyclerView.getBottom());
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScroll();
    }
}
