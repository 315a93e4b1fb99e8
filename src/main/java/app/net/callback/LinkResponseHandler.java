/*
 * Delivers message-thumb list responses to a MessageThumbListCallback on host.mainHandler. The
 * success task ChannelListDeliver receives host as well as the callback and bean, unlike the error
 * lambdas, which need only the callback.
 */
package app.net.callback;

import app.callback.MessageThumbListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class LinkResponseHandler implements HttpClient.ResponseListener {
    public final MessageThumbListCallback callback;
    public final ApiClient host;

    public LinkResponseHandler(ApiClient apiClient, MessageThumbListCallback messageThumbListCallback) {
        this.host = apiClient;
        this.callback = messageThumbListCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // Order of checks: the HTTP status is tested first, and only a 200 body is parsed. Body
        // code 100 is then required for the list task. Otherwise onError gets the body code or the
        // status.
        if (200 == code) {
            final UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new ChannelListDeliver(this.host, this.callback, universalBean));
            } else {
                this.host.mainHandler.post(() -> LinkResponseHandler.this.callback.onError(universalBean.code));
            }
        } else {
            this.host.mainHandler.post(() -> LinkResponseHandler.this.callback.onError(code));
        }
    }
}
