/*
 * Delivers a successful rank reply to a RankWithMyInfoCallback as a RankBeanWithMyInfo built from
 * the bean's data.
 */
package app.net.callback;

import app.callback.RankWithMyInfoCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.RankBeanWithMyInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class RankInfoRunnable implements Runnable {
    public final RankWithMyInfoCallback callback;
    public final UniversalBean bean;

    public RankInfoRunnable(RankWithMyInfoCallback rankWithMyInfoCallback, UniversalBean universalBean) {
        this.callback = rankWithMyInfoCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // getData() is serialized to a JSON tree and read back as RankBeanWithMyInfo, which turns
        // the untyped data into the typed bean.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), RankBeanWithMyInfo.class));
    }
}
