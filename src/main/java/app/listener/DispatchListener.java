/*
 * Single-method callback taking a CollapsingHost and two LayoutCallback arguments.
 */
package app.listener;

import app.layout.CollapsingHost;
import app.model.LayoutCallback;

public interface DispatchListener {
    void onDispatch(CollapsingHost collapsingToolbarLayout, LayoutCallback layoutCallback, LayoutCallback layoutCallback2);
}
