/*
 * Result listener: onSuccess gets a List of EventDetail, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.EventDetail;

import java.util.List;

public interface EventDetailListCallback {
    void onSuccess(List<EventDetail> listData);
    void onError(int errCode);
}
