/*
 * Runnable that, when run, reports a UniversalBean's code and info text as a RoomQueueCallback
 * error.
 */
package app.net.callback;

import app.callback.RoomQueueCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class RoomQueueErrorTask implements Runnable {
    public final RoomQueueCallback callback;
    public final UniversalBean bean;

    public RoomQueueErrorTask(RoomQueueCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // Both values are read from the bean, so a null bean throws here.
        callback.onError(bean.code, bean.info);
    }
}
