// Stand-in for SmartRefreshLayout 1.x (not served): a layout around one list that asks for the next page at its end, built on the app tree's pieces of that library (app.widget, app.layout).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.widget.AppBarOffsetListener;
import app.widget.DelayedTask;
import app.widget.DisplayUtils;
import app.widget.OvershootInterpolator;
import app.widget.ScrollStateListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, ScrollStateListener {
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableFooterFollowWhenNoMoreData = false;
    protected boolean mEnableFooterFollowWhenLoadFinished = false;
    protected boolean mFooterNoMoreData = false;
    protected boolean mLoading = false;
    /** The last load failed: only the user's next scroll or pull asks again. */
    protected boolean mLoadFailed = false;
    protected OnLoadMoreListener mLoadMoreListener;
    protected ScrollBoundaryDecider mScrollBoundaryDecider;
    /** What an enclosing AppBarLayout allows (both true without one). */
    protected boolean mAppBarTop = true;
    protected boolean mAppBarBottom = true;
    protected AppBarLayout mAppBar;
    protected AppBarOffsetListener mAppBarListener;
    protected RecyclerView.OnScrollListener mListScrollListener;
    protected final int mTouchSlop;
    protected final int mFooterHeight;
    protected float mDownY;
    protected boolean mDragging;
    protected DelayedTask mPendingCheck;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterHeight = DisplayUtils.dpToPx(60);
    }

    // ---- switches ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        // Only stored and never read here, so this layout has no header and no pull-down refresh,
        // unlike SmartRefreshLayout, where this switch turns pulling down to refresh on or off.
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /**
     * This footer-follow switch and the next one are only stored, because this layout draws no
     * footer, whereas SmartRefreshLayout has a footer view that these switches keep beside the
     * content.
     */
    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A listener switches loading more on unless the code chose the switch itself.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        mScrollBoundaryDecider = decider;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (!noMoreData) {
            mLoadFailed = false;
        }
        return this;
    }

    // ---- loading ----

    @Override
    public void finishLoadMore(boolean success) {
        mLoading = false;
        mLoadFailed = !success;
        springBack();
        if (success) {
            scheduleCheck();
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mFooterNoMoreData = true;
        springBack();
    }

    @Override
    public boolean isBottomEnabled() {
        return mEnableLoadMore;
    }

    /** From the enclosing AppBarLayout: whether it lets the content count as at its top or bottom. */
    @Override
    public void update(boolean isScrollTopState, boolean isScrollBottomState) {
        mAppBarTop = isScrollTopState;
        mAppBarBottom = isScrollBottomState;
        scheduleCheck();
    }

    protected View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Scrolls as its list does, so that an enclosing SwipeRefreshLayout pulls only at the top of the list. */
    @Override
    public boolean canScrollVertically(int direction) {
        View content = getContent();
        return content != null ? content.canScrollVertically(direction) : super.canScrollVertically(direction);
    }

    protected boolean canLoadMore(View content) {
        if (!mAppBarBottom) {
            return false;
        }
        if (mScrollBoundaryDecider != null) {
            return mScrollBoundaryDecider.canLoadMore(content);
        }
        boolean full = content.canScrollVertically(-1) || content.canScrollVertically(1);
        return !content.canScrollVertically(1) && (full || mEnableLoadMoreWhenContentNotFull);
    }

    protected boolean loadMoreAllowed() {
        View content = getContent();
        return content != null && mEnableLoadMore && mLoadMoreListener != null && !mLoading && !mFooterNoMoreData
                && canLoadMore(content);
    }

    protected void startLoadMore() {
        mLoading = true;
        mLoadFailed = false;
        mLoadMoreListener.onLoadMore(this);
    }

    protected void checkAutoLoadMore() {
        mPendingCheck = null;
        if (mEnableAutoLoadMore && !mLoadFailed && loadMoreAllowed()) {
            startLoadMore();
        }
    }

    /** One check after the pending layout and scroll work; repeated requests share it. */
    protected void scheduleCheck() {
        if (mPendingCheck == null) {
            mPendingCheck = new DelayedTask(this::checkAutoLoadMore);
            post(mPendingCheck);
        }
    }

    protected void springBack() {
        View content = getContent();
        if (content != null && content.getTranslationY() != 0) {
            content.animate().translationY(0).setDuration(300)
                    .setInterpolator(mEnableOverScrollBounce ? new OvershootInterpolator() : null).start();
        }
    }

    // ---- content and enclosing app bar ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        if (content instanceof RecyclerView && mListScrollListener == null) {
            mListScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        mLoadFailed = false;
                        scheduleCheck();
                    }
                }
            };
            ((RecyclerView) content).addOnScrollListener(mListScrollListener);
        } else if (content != null && !(content instanceof RecyclerView)) {
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                mLoadFailed = false;
                scheduleCheck();
            });
        }
        // Inside a CoordinatorLayout the app bar decides when the content is at its ends.
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof CoordinatorLayout) {
                CoordinatorLayout layout = (CoordinatorLayout) parent;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    if (layout.getChildAt(i) instanceof AppBarLayout) {
                        mAppBar = (AppBarLayout) layout.getChildAt(i);
                        mAppBarListener = new AppBarOffsetListener(this, this);
                        mAppBar.addOnOffsetChangedListener(mAppBarListener);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAppBar != null) {
            mAppBar.removeOnOffsetChangedListener(mAppBarListener);
            mAppBar = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scheduleCheck();
    }

    // ---- pulling up at the end of the list ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContent();
                float dy = ev.getY() - mDownY;
                if (dy < -mTouchSlop && content != null && mEnableLoadMore && !mLoading
                        && (mEnableOverScrollDrag || !mFooterNoMoreData) && canLoadMore(content)) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!mDragging || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = Math.min(0, ev.getY() - mDownY);
                // Only the content moves, by half the finger's distance and at most two footer
                // heights, with nothing drawn in the gap, unlike SmartRefreshLayout, which shows
                // its RefreshFooter there.
                content.setTranslationY(Math.max(dy / 2, -2 * mFooterHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                boolean pulled = -content.getTranslationY() >= mFooterHeight;
                if (pulled && ev.getActionMasked() == MotionEvent.ACTION_UP && loadMoreAllowed()) {
                    startLoadMore();
                }
                springBack();
                return true;
            default:
                return true;
        }
    }
}
