/*
 * Result listener: onSuccess gets a List of HomePageEvent, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.HomePageEvent;

import java.util.List;

public interface HomePageEventListCallback {
    void onSuccess(List<HomePageEvent> value);
    void onError(int errCode);
}
