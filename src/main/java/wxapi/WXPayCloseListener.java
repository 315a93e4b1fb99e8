/*
 * A click listener that finishes the given WXPayEntryActivity whichever view is clicked.
 */
package wxapi;

import android.view.View;

import com.melvilia.toparcade.wxapi.WXPayEntryActivity;

public final class WXPayCloseListener implements View.OnClickListener {
    public final WXPayEntryActivity activity;

    public WXPayCloseListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
