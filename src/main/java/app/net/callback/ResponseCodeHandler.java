/*
 * Stateless listener shared through the static instance field. On an HTTP 200 it parses the body
 * into a UniversalBean and reads its code. No callback is involved, and other statuses pass
 * through untouched.
 */
package app.net.callback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 处理网络返回值
 */
public final class ResponseCodeHandler implements HttpClient.ResponseListener {
    public static final ResponseCodeHandler instance = new ResponseCodeHandler();

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        if (200 == code) {
            int resultCode = ((UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class)).code;
        }
    }
}
