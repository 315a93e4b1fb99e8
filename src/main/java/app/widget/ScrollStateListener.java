/*
 * Receives the top and bottom scroll flags together in one update call, in the form
 * AppBarOffsetListener sends them.
 */
package app.widget;

/**
 * 滚动状态监听
 */
public interface ScrollStateListener {
    void update(boolean isScrollTopState, boolean isScrollBottomState);
}
