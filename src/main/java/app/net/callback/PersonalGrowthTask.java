/*
 * Runnable that converts a UniversalBean's data payload into a PersonalGrowthBean and passes it to
 * PersonalGrowthCallback.onSuccess.
 */
package app.net.callback;

import app.callback.PersonalGrowthCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.PersonalGrowthBean;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 传递数据给回调函数
 */
public final class PersonalGrowthTask implements Runnable {
    public final PersonalGrowthCallback callback;
    public final UniversalBean bean;

    public PersonalGrowthTask(PersonalGrowthCallback personalGrowthCallback, UniversalBean universalBean) {
        this.callback = personalGrowthCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // getData() goes through a Gson JSON tree and back, binding the payload's keys onto
        // PersonalGrowthBean's fields.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), PersonalGrowthBean.class));
    }
}
