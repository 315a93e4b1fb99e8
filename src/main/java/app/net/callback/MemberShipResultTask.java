/*
 * Rebuilds a response bean's data as a VMemberShip and passes it to the callback's onSuccess.
 */
package app.net.callback;

import app.callback.MembershipCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.data.bean.VMemberShip;

public final class MemberShipResultTask implements Runnable {

    public final MembershipCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // Gson serializes the untyped data and parses it back as VMemberShip; null data yields a
        // null result.
        this.callback.onSuccess((VMemberShip) new Gson().fromJson(new Gson().toJson(this.bean.getData()), VMemberShip.class));
    }


    public MemberShipResultTask(MembershipCallback membershipCallback2, UniversalBean universalBean2) {
        this.callback = membershipCallback2;
        this.bean = universalBean2;
    }
}
