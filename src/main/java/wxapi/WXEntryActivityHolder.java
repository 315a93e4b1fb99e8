/*
 * A MarkerCallback implementation that holds a WXEntryActivity and adds no behavior.
 */
package wxapi;

import app.callback.MarkerCallback;

import com.melvilia.toparcade.wxapi.WXEntryActivity;

public class WXEntryActivityHolder implements MarkerCallback {
    public final WXEntryActivity activity;

    public WXEntryActivityHolder(WXEntryActivity activity) {
        this.activity = activity;
    }
}
