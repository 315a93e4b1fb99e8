/*
 * Result listener: onSuccess gets a List of OrderDetail, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.OrderDetail;

import java.util.List;

public interface OrderDetailListCallback {
    void onSuccess(List<OrderDetail> listData);
    void onError(int errCode);
}
