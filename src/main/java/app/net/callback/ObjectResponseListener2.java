/*
 * Feeds one response to a UniversalMessageCallback. Any failure is posted to onError: a non-200
 * responseCode, a null parse result, or an inner code other than 100. A bean with code 100 is
 * passed whole to onSuccess. Every outcome is posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ObjectResponseListener2 implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final UniversalMessageCallback callback;

    public ObjectResponseListener2(ApiClient client, UniversalMessageCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final UniversalMessageCallback callback = this.callback;

        if (200 != responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }

        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);

        // A non-100 inner code reports the bean's code; only a null bean reports responseCode,
        // which is 200 on this path.
        if (null == bean || 100 != bean.code) {
            // The null test is repeated inside the lambda because both failure cases share this
            // one branch, and reading bean.code on a null bean would throw.
            client.mainHandler.post(() -> callback.onError(bean == null ? responseCode : bean.code));
            return;
        }

        // onSuccess is posted like the errors, so every outcome reaches the callback through
        // mainHandler.
        client.mainHandler.post(() -> callback.onSuccess(bean));

    }
}
