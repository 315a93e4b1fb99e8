/*
 * OkHttp callback that unwraps an envelope before the listener sees it. A network failure, a body
 * Gson cannot parse, a null envelope, a non-zero status or null data all reach the listener as
 * code -1 with no data. Otherwise the listener gets the envelope's code, its message, and data
 * serialized back to JSON.
 */
package app.net.callback;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class JsonBodyCallback implements Callback {
    public JsonBodyCallback(HttpClient httpClient, HttpClient.ResponseListener responseListener) {
        this.delegate = responseListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpClient.ResponseListener responseListener = this.delegate;
        if (responseListener != null) {
            responseListener.onResponse(-1, "网络请求超时，请检查网络", null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once, so it is kept in a string before parsing.
        String string = response.body().string();
        Gson gson = new Gson();
        try {
            UniversalBean bean = gson.fromJson(string, UniversalBean.class);
            if (bean == null) {
                this.delegate.onResponse(-1, "有问题", null);
                return;
            }
            String str = bean.msg;
            // Any non-zero status is rejected before the code or data are looked at.
            if (bean.getStatus() != 0) {
                this.delegate.onResponse(-1, "有问题", null);
                return;
            }
            // Append the error code to the message
            if (bean.code != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append("[err=");
                sb.append(bean.code);
                sb.append(']');
                str = sb.toString();
            }
            if (bean.getData() == null) {
                this.delegate.onResponse(-1, "有问题", null);
                return;
            }
            HttpClient.ResponseListener responseListener = this.delegate;
            if (responseListener != null) {
                // The first argument is the envelope code, not the HTTP status.
                responseListener.onResponse(bean.code, str, new Gson().toJson(bean.getData()));
            }
        } catch (JsonSyntaxException e) {
            new IOException(e.getMessage());
            HttpClient.ResponseListener responseListener2 = this.delegate;
            if (responseListener2 != null) {
                // A parse failure is reported with the same -1 code and message as a network
                // failure, so the listener cannot tell the two apart.
                responseListener2.onResponse(-1, "网络请求超时，请检查网络", null);
            }
        }
    }

    public final HttpClient.ResponseListener delegate;
}
