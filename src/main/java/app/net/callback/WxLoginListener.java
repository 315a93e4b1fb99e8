/*
 * Handles the reply to a WeChat login request. On code 200 it reads an access token and an open id
 * from the response, then starts a second request for the user's info. That second request goes
 * out directly, and its result is handled by WXLoginCallback for the holder's activity. Any other
 * code posts a ToastRunnable to client.mainHandler instead.
 */
package app.net.callback;

import app.callback.MarkerCallback;

import wxapi.WXEntryActivityHolder;
import wxapi.WXLoginCallback;

import com.melvilia.toparcade.data.bean.WxLoginResp;
import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.wxapi.WXEntryActivity;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WxLoginListener implements HttpClient.ResponseListener {
    public final ApiClient client;
    public final MarkerCallback callback;
    public WxLoginListener(ApiClient client,MarkerCallback callback) {
        this.client=client;
        this.callback=callback;
    }
    @Override
    public void onResponse(int responseCode, String msg, String response) {
        Logger.d(String.valueOf(responseCode));
        // Only 200 starts the user info request; the inner braces add no behaviour of their own.
        if (200 == responseCode) {
            {
                // this.callback must be a WXEntryActivityHolder; any other MarkerCallback makes
                // this cast throw ClassCastException. The local name shadows the field within the
                // block.
                WXEntryActivityHolder callback=(WXEntryActivityHolder) this.callback;
                WxLoginResp loginResp = (new com.google.gson.Gson()).fromJson(response, WxLoginResp.class);
                final WXEntryActivity activity=callback.activity;
                // The access token and open id taken from WxLoginResp are placed in the query
                // string of the user info request.
                String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + loginResp.getAccessToken() + "&openid=" + loginResp.getOpenId() + "&connect_redirect=1";
                // 只记录接口地址，不记录 access_token
                Logger.e("", url.substring(0, url.indexOf('?')));
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.get();
                // A fresh OkHttpClient with default settings is used, so HttpClient's logging and
                // timeouts do not apply; only its API_HOST setting does. Its result goes to
                // WXLoginCallback without passing through mainHandler.
                Call call = new OkHttpClient.Builder().addInterceptor(HttpClient.API_HOST).build().newCall(requestBuilder.build());
                call.enqueue(new WXLoginCallback(activity));
                return;
            }
        }
        else {
            // Outside the 200 block, callback is the field itself, passed to ToastRunnable
            // together with the code.
            client.mainHandler.post(new ToastRunnable(callback, responseCode));
        }
    }
}
