package app.net.callback;

import app.callback.MessageDataCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Forwards a message-data response. Envelope code 100 goes to MessageDataRunnable with the bean. A
 * rejected envelope calls onError with the envelope's code, and a transport failure calls it with
 * the transport code.
 */
public final class BeanCodeListenerCallback implements HttpClient.ResponseListener {
    public BeanCodeListenerCallback(ApiClient apiClient, MessageDataCallback messageDataCallback) {
        this.manager = apiClient;
        this.listener = messageDataCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        MessageDataCallback listener = this.listener;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new MessageDataRunnable(listener, universalBean));
            } else {
                apiClient.mainHandler.post(() -> listener.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> listener.onError(code));
        }
    }

    public final ApiClient manager;
    public final MessageDataCallback listener;
}
