/*
 * Result listener: onSuccess gets a List of Moment, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.Moment;

import java.util.List;

public interface MomentListCallback {
    void onSuccess(List<Moment> listData);
    void onError(int errCode);
}
