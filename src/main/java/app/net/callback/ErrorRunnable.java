/*
 * Passes a failed reply on to a BeforeEntryRoomCallback as the bean's code plus its info text.
 * Both fields are read when run executes, not when the task is built.
 */
package app.net.callback;

import app.callback.BeforeEntryRoomCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ErrorRunnable implements Runnable {
    public final BeforeEntryRoomCallback callback;
    public final UniversalBean bean;

    public ErrorRunnable(BeforeEntryRoomCallback beforeEntryRoomCallback, UniversalBean universalBean) {
        this.callback = beforeEntryRoomCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code, this.bean.info);
    }
}
