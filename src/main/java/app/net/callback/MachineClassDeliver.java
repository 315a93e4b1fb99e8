/*
 * When run, converts the bean's data into a MachineClassificationBean and hands it to
 * MachineClassificationCallback.onSuccess.
 */
package app.net.callback;

import app.callback.MachineClassificationCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.MachineClassificationBean;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class MachineClassDeliver implements Runnable {
    // 成功回调
    public final MachineClassificationCallback callback;
    public final UniversalBean bean;

    // 初始化MachineClassDeliver实例
    public MachineClassDeliver(MachineClassificationCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    // 执行回调，返回MachineClassificationBean对象
    @Override
    public final void run() {
        // Gson writes getData() back to JSON and reads it as MachineClassificationBean.class; if
        // the data is null, onSuccess receives null.
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), MachineClassificationBean.class));
    }
}
