/*
 * Listener for DefaultConfigData on success, or an error code and message on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.DefaultConfigData;

public interface DefaultConfigCallback {
    void onSuccess(DefaultConfigData defaultConfigData);
    void onError(int errCode, String errMsg);
}
