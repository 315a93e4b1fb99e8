/*
 * Holds a MomentPushActivity reference for the ItemClickCallback.EmptyCallback interface and
 * declares no methods of its own.
 */
package app.ui.listener;

import app.callback.ItemClickCallback;

import com.melvilia.toparcade.ui.activity.MomentPushActivity;

/**
 * 新增动态空回调
 */
public final class MomentPushListener implements ItemClickCallback.EmptyCallback {

    public final MomentPushActivity activity;

    public MomentPushListener(MomentPushActivity activity) {
        this.activity = activity;
    }
}
