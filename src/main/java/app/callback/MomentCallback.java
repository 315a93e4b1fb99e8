/*
 * Result listener: onSuccess gets one Moment, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.Moment;

public interface MomentCallback {
    void onSuccess(Moment value);
    void onError(int errCode);
}
