/*
 * Result listener: onSuccess gets a List of BillDetail, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.BillDetail;

import java.util.List;

public interface BillDetailListCallback {
    void onSuccess(List<BillDetail> detailList);
    void onError(int code);
}
