/*
 * Forwards machine-classification responses to a MachineClassificationCallback by posting work to
 * host.mainHandler instead of calling it directly from onResponse.
 */
package app.net.callback;

import app.callback.MachineClassificationCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class BeanTaskResponseHandler implements HttpClient.ResponseListener {
    public final MachineClassificationCallback callback;
    public final ApiClient host;

    public BeanTaskResponseHandler(ApiClient apiClient, MachineClassificationCallback machineClassificationCallback) {
        this.host = apiClient;
        this.callback = machineClassificationCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // No body-code check is made here. Any 200 reply, whatever universalBean.code holds, is
        // passed whole to MachineClassDeliver, so this handler makes no success-or-error decision
        // on the body.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            this.host.mainHandler.post(new MachineClassDeliver(this.callback, universalBean));
        } else {
            // Only a non-200 status is reported as an error here, carrying the status number.
            this.host.mainHandler.post(() -> BeanTaskResponseHandler.this.callback.onError(code));
        }
    }
}
