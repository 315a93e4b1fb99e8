/*
 * Dispatches an HTTP response for an AddressDetailCallback: a 200 response is parsed into a
 * UniversalBean, and its body code decides which task is posted to the owner's mainHandler.
 */
package app.net.callback;

import app.callback.AddressDetailCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class DetailResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final AddressDetailCallback callback;

    public DetailResponseListener(ApiClient owner, AddressDetailCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // Code 100 posts AddressResultTask with the bean; any other code posts
            // CodeErrorNotifier.
            if (100 == universalBean.code) {
                // 成功提交
                owner.mainHandler.post(new AddressResultTask(callback, universalBean));
            } else {
                owner.mainHandler.post(new CodeErrorNotifier(callback, universalBean));
            }
        } else {
            // A non-200 status goes to onError unparsed.
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
