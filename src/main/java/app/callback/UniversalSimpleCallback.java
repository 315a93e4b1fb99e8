/*
 * Result listener: onSuccess gets a UniversalBean, onError gets only an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public interface UniversalSimpleCallback {
    void onSuccess(UniversalBean value);
    void onError(int code);
}
