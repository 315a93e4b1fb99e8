/*
 * Listener that takes a UniversalBean on success, or an error code plus message on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 通用回调，结果使用UniversalBean接收
 */
public interface UniversalCallback {
    void onSuccess(UniversalBean parameter);
    void onError(int code, String msg);
}
