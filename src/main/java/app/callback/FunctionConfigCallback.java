/*
 * Result listener: onSuccess gets a FunctionConfig, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.FunctionConfig;

public interface FunctionConfigCallback {
    void onSuccess(FunctionConfig functionConfigData);
    void onError(int code);
}
