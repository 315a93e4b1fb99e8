/*
 * Result listener: onSuccess gets an AttendInfo, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.AttendInfo;

public interface AttendInfoCallback {
    void onSuccess(AttendInfo value);
    void onError(int code);
}
