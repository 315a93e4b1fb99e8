/*
 * Result listener: onSuccess gets one AddressDetail, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.AddressDetail;

public interface AddressDetailCallback {
    void onSuccess(AddressDetail detail);
    void onError(int errCode);
}
