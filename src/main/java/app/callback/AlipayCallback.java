/*
 * Gives an AlipayResp on success; onError comes with a code, or with a code plus a message.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.AlipayResp;

public interface AlipayCallback {
    void onSuccess(AlipayResp alipayRespData);
    void onError(int code);
    void onError(int code, String msg);
}
