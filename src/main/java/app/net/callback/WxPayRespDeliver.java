/*
 * Converts the bean's data into a WxPayResp and passes it to WxPayCallback2.onSuccess when run.
 */
package app.net.callback;

import app.callback.WxPayCallback2;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.data.bean.WxPayResp;

public final class WxPayRespDeliver implements Runnable {
    // 回调接口，用于处理微信支付的相关响应
    public final WxPayCallback2 callback;
    // 存储微信支付响应的数据
    public final UniversalBean bean;

    // 构造函数，初始化回调和数据
    public WxPayRespDeliver(WxPayCallback2 callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }


    /**
     * The data is round-tripped through Gson as JSON; a null data value yields a null WxPayResp.
     */
    @Override
    public final void run() {
        // 解析微信支付响应数据并通过回调接口返回成功结果
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), WxPayResp.class));
    }
}
