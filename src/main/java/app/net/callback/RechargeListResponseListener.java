/*
 * Delivers a recharge list to a RechargeDetailListCallback. Unlike its neighbours, it parses the
 * body directly into RechargeListBean. A non-200 responseCode goes to onError. A bean that is
 * null, has a code other than 100 or has no list also goes to onError. Only a bean with code 100
 * and a list reaches RechargeListDeliver. Each outcome is posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.RechargeDetailListCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.RechargeListBean;

public final class RechargeListResponseListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final RechargeDetailListCallback callback;

    public RechargeListResponseListener(ApiClient client, RechargeDetailListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final RechargeDetailListCallback callback = this.callback;

        if (200 != responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        // The code and list are read through getters on this bean, not through the public code
        // field used elsewhere.
        final RechargeListBean bean = (RechargeListBean) ArcadeUtil.parseJson(response, RechargeListBean.class);

        // A missing list also counts as failure, so RechargeListDeliver only sees a non-null list;
        // onError then gets bean.getCode(), or 200 if bean is null.
        if (null == bean
                || 100 != bean.getCode()
                || null == bean.getList()) {
            // For example, a bean with code 100 but a null list is reported as onError(100).
            client.mainHandler.post(() -> callback.onError(null == bean ? responseCode : bean.getCode()));
            return;
        }
        client.mainHandler.post(new RechargeListDeliver(callback, bean));
    }
}
