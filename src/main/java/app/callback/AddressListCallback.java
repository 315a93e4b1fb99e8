/*
 * Result listener: onSuccess gets a List of AddressDetail, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.AddressDetail;

import java.util.List;

public interface AddressListCallback {
    void onSuccess(List<AddressDetail> detail);
    void onError(int code);
}
