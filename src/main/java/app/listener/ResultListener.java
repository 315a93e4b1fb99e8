package app.listener;

import app.layout.CollapsingHost;

/**
 * Callback that receives only the CollapsingHost; no separate result value is passed.
 */
public interface ResultListener {
    void onResult(CollapsingHost collapsingToolbarLayout);
}
