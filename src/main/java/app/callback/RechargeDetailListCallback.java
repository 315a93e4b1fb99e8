/*
 * Result listener: onSuccess gets a List of RechargeDetail, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.RechargeDetail;

import java.util.List;

public interface RechargeDetailListCallback {
    void onSuccess(List<RechargeDetail> list);
    void onError(int code);
}
