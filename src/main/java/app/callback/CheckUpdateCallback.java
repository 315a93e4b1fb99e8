/*
 * Result listener: onSuccess gets a CheckUpdate, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.CheckUpdate;

public interface CheckUpdateCallback {
    void onSuccess(CheckUpdate checkUpdate);
    void onError(int code);
}
