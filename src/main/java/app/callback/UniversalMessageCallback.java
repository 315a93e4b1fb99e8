package app.callback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * UniversalResponseHandler calls onSuccess only for HTTP 200 with business code 100. It calls
 * onError(int) for any other HTTP status.
 */
public interface UniversalMessageCallback {
    /**
     * 成功回调
     * @param value 返回的数据
     */
    void onSuccess(UniversalBean value);
    /**
     * 失败回调
     * @param errCode 错误码
     */
    void onError(int errCode);
    /**
     * 失败回调
     * @param errCode 错误码
     * @param msg 错误信息
     */
    void onError(int errCode, String msg);
}
