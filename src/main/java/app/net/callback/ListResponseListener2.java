/*
 * Routes one response to a WxPayCallback2. A non-200 responseCode goes straight to onError. A
 * parsed UniversalBean whose code is not 100 goes to BeanErrorDeliver. A bean with code 100 goes
 * to WxPayRespDeliver. Each outcome is posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.WxPayCallback2;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ListResponseListener2 implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final WxPayCallback2 callback;

    public ListResponseListener2(ApiClient client, WxPayCallback2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final WxPayCallback2 callback = this.callback;

        if (200 != responseCode){
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);

        if (100 != bean.code ){
            // BeanErrorDeliver receives the whole bean, not only its code.
            client.mainHandler.post(new BeanErrorDeliver(callback, bean));
            return;
        }
        client.mainHandler.post(new WxPayRespDeliver(callback, bean));
    }
}
