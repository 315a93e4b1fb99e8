package app.layout;

/**
 * The host of a list that loads more at its end (the refresh layout as its own listeners see it).
 */
public interface CollapsingHost {
    /**
     * Ends the running load; success false leaves the end state as it was.
     */
    void finishLoadMore(boolean success);

    /**
     * Ends the running load and marks that no page follows.
     */
    void finishLoadMoreWithNoMoreData();

    /**
     * Whether loading more at the bottom is switched on.
     */
    boolean isBottomEnabled();
}
