/*
 * Runnable that turns a bean's data into a typed list for GroupTogetherRuleListCallback.onSuccess;
 * the client is kept only to build the type token.
 */
package app.net.callback;

import app.callback.GroupTogetherRuleListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class ListParseTask2 implements Runnable {
    public final UniversalBean bean;
    public final GroupTogetherRuleListCallback callback;
    public final ApiClient client;
    public ListParseTask2(ApiClient client,GroupTogetherRuleListCallback callback, UniversalBean bean) {
        this.client=client;
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // GroupRuleTypeToken supplies the generic list type so Gson builds typed elements; the
        // result is cast to a raw List.
        callback.onSuccess((List) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()),new GroupRuleTypeToken(client).getType()));
    }
}
