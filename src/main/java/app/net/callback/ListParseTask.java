/*
 * Runnable that turns a bean's data into a typed list for MomentCommentListCallback.onSuccess; the
 * client is kept only to build the type token.
 */
package app.net.callback;

import app.callback.MomentCommentListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/*
>>>提供特定类型的数据解析
 */

public final class ListParseTask implements Runnable {
    public final UniversalBean bean;
    public final MomentCommentListCallback callback;
    public final ApiClient client;
    public ListParseTask(ApiClient client,MomentCommentListCallback callback, UniversalBean bean) {
        this.client=client;
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // The TypeToken supplies the full generic List type so Gson builds typed elements, and the
        // result is cast to a raw List for onSuccess.
        callback.onSuccess((List) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()),new MomentCommentListToken(client).getType()));
    }
}
