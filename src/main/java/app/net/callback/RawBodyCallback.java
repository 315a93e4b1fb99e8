package app.net.callback;

import com.melvilia.toparcade.tools.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Forwards every HTTP response body to the listener together with the HTTP status code and
 * message.
 */
public class RawBodyCallback implements Callback {
    public RawBodyCallback(HttpClient httpClient, HttpClient.ResponseListener responseListener) {
        this.delegate = responseListener;
    }
    /**
     * A transport failure reaches the listener as code -1 with no body, as in JsonBodyCallback.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (delegate != null) {
            delegate.onResponse(-1, "网络请求超时，请检查网络", null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads and consumes the whole body, so it can be read only once.
        String body = response.body().string();
        Logger.d(response.code());
        HttpClient.ResponseListener responseListener = this.delegate;
        if (responseListener != null) {
            responseListener.onResponse(response.code(), response.message(), body);
        }
    }

    public final HttpClient.ResponseListener delegate;
}
