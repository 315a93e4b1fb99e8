/*
 * Receives WeChat payment results. The intent from onCreate or onNewIntent goes to the WeChat API,
 * which calls back onReq or onResp. onResp passes the raw error code to the static callback, then
 * finishes. The layout's close button is given a WXPayCloseListener built on this activity.
 */
package com.melvilia.toparcade.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.WxPayCallback;
import com.melvilia.toparcade.R;
import wxapi.WXPayCloseListener;

/**
 * 微信支付回调页：把支付结果码交给最近登记的页面或弹窗，然后结束
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and not cleared anywhere here, so it outlives each activity and holds whatever was
     * last assigned to it.
     */
    public static WxPayCallback callback;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);
        findViewById(R.id.tv_close).setOnClickListener(new WXPayCloseListener(this));
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // With no callback set, the result is dropped and the activity still finishes.
        if (callback != null) {
            callback.onWxPayResult(resp.errCode);
        }
        finish();
    }
}
