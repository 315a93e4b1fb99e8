/*
 * Rebuilds a response bean's data as a RankBeanWithMyInfo and passes it to the callback's
 * onSuccess.
 */
package app.net.callback;

import app.callback.RankWithMyInfoCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.RankBeanWithMyInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class RankResultTask implements Runnable {

    public final RankWithMyInfoCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // The JSON round trip turns the untyped data into a typed object; null data gives
        // onSuccess a null argument.
        this.callback.onSuccess((RankBeanWithMyInfo) new Gson().fromJson(new Gson().toJson(this.bean.getData()), RankBeanWithMyInfo.class));
    }


    public RankResultTask(RankWithMyInfoCallback rankWithMyInfoCallback2, UniversalBean universalBean2) {
        this.callback = rankWithMyInfoCallback2;
        this.bean = universalBean2;
    }
}
