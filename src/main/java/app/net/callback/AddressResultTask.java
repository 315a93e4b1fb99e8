/*
 * Turns the data of a response bean into an AddressDetail and delivers it to the callback's
 * onSuccess.
 */
package app.net.callback;

import app.callback.AddressDetailCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.AddressDetail;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class AddressResultTask implements Runnable {

    public final AddressDetailCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // Gson writes the untyped data back to JSON and parses it as AddressDetail; null data
        // serializes to "null" and arrives as a null AddressDetail.
        this.callback.onSuccess((AddressDetail) new Gson().fromJson(new Gson().toJson(this.bean.getData()), AddressDetail.class));
    }


    public AddressResultTask(AddressDetailCallback addressDetailCallback2, UniversalBean universalBean2) {
        this.callback = addressDetailCallback2;
        this.bean = universalBean2;
    }
}
