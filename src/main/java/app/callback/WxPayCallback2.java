/*
 * Gives a WxPayResp on success; onError comes with a code, or with a code plus a message.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.WxPayResp;

public interface WxPayCallback2 {
    void onSuccess(WxPayResp wxPayRespData);
    void onError(int code);
    void onError(int code, String msg);
}
