package app.net.callback;

import app.callback.MessageDataCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Forwards a message-data response. Envelope code 100 goes to MessageDataRunnable with the bean. A
 * rejected envelope and a transport failure both call onError with the transport code, which is
 * 200 in the first case.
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
                apiClient.mainHandler.post(() -> listener.onError(code));
            }
        } else {
            apiClient.mainHandler.post(() -> listener.onError(code));
        }
    }

    public final ApiClient manager;
    public final MessageDataCallback listener;
}
