/*
 * Parses the stored JSON into a MachineClassificationBean only when run, so the parsing happens on
 * whichever thread runs the task, and then passes the result to onSuccess.
 */
package app.net.callback;

import app.callback.MachineClassificationCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.MachineClassificationBean;

public final class MachineClassificationTask implements Runnable {
    public MachineClassificationTask(MachineClassificationCallback machineClassificationCallback, String json) {
        this.listener = machineClassificationCallback;
        this.json = json;
    }

    @Override
    public final void run() {
        this.listener.onSuccess((MachineClassificationBean) ArcadeUtil.fromJson(this.json, MachineClassificationBean.class));
    }

    public final MachineClassificationCallback listener;
    public final String json;
}
