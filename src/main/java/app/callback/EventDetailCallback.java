/*
 * Result listener: onSuccess gets one EventDetail, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.EventDetail;

public interface EventDetailCallback {
    void onSuccess(EventDetail detail);
    void onError(int errCode);
}
