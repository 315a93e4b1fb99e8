/*
 * Reports a failed response to a daily mission list callback when run.
 */
package app.net.callback;

import app.callback.DailyMissionListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BeanErrorTask implements Runnable {

    public final DailyMissionListCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // Sends the server's code and info message from the bean, not an HTTP status.
        this.callback.onError(this.bean.code, this.bean.info);
    }


    public BeanErrorTask(DailyMissionListCallback dailyMissionListCallback2, UniversalBean universalBean2) {
        this.callback = dailyMissionListCallback2;
        this.bean = universalBean2;
    }
}
