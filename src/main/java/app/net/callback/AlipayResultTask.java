/*
 * Converts a response bean's data into an AlipayResp and passes it to onSuccess when the Runnable
 * runs.
 */
package app.net.callback;

import app.callback.AlipayCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.AlipayResp;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class AlipayResultTask implements Runnable {

    public final AlipayCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // The toJson then fromJson round trip rebuilds the untyped data as a typed AlipayResp.
        this.callback.onSuccess((AlipayResp) new Gson().fromJson(new Gson().toJson(this.bean.getData()), AlipayResp.class));
    }


    public AlipayResultTask(AlipayCallback alipayCallback2, UniversalBean universalBean2) {
        this.callback = alipayCallback2;
        this.bean = universalBean2;
    }
}
