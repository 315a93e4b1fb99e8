/*
 * Receives WeChat authorization results. onCreate and onNewIntent both hand the intent to the
 * WeChat API, which calls back onReq or onResp on this activity. onResp ends a non-auth or failed
 * result through onLoginFailed. Otherwise it builds a token-exchange request with the returned
 * code and enqueues it on the app's shared OkHttp client. RawBodyCallback and WxLoginListener then
 * take the response onward, holding this activity in a WXEntryActivityHolder. On that path the
 * activity stays open while the request runs.
 */
package com.melvilia.toparcade.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvilia.toparcade.tools.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.net.callback.ApiClient;
import app.net.callback.ApiService;
import app.net.callback.RawBodyCallback;
import app.net.callback.WxLoginListener;
import okhttp3.Request;
import wxapi.WXEntryActivityHolder;

/**
 * 微信登录回调页：微信把授权结果交到这里，用 code 换取用户信息并保存（WXLoginCallback），
 * 之后结束，由登录页的 onResume 用保存的信息登录。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public Context context;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so that the static onLoginFailed can reach this activity's context.
        context = this;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when the activity is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied authorization, or any response type other than SendAuth, is
        // treated as a failed login.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            onLoginFailed(this);
            return;
        }
        // code 换 access_token 与 openid，结果交给 WxLoginListener 再取用户信息
        ApiClient client = (ApiClient) ApiService.getInstance(this);
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code";
        Request request = new Request.Builder().url(url).get().build();
        client.httpClient.client.newCall(request).enqueue(
                new RawBodyCallback(client.httpClient, new WxLoginListener(client, new WXEntryActivityHolder(this))));
    }

    /**
     * 登录失败：提示后关闭本页，回到登录页。可在任意线程调用。
     */
    public static void onLoginFailed(final WXEntryActivity activity) {
        // The toast and finish are posted to the UI thread; when already on the UI thread,
        // runOnUiThread runs them at once.
        activity.runOnUiThread(() -> {
            ToastUtil.showMessage(activity.context, "微信登录失败，请重试");
            activity.finish();
        });
    }
}
