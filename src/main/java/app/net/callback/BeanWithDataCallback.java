/*
 * Routes a config response to a DefaultConfigCallback on mainHandler. Success needs envelope code
 * 100 together with non-null data. Every other parsed envelope goes to ErrorInfoTask, and a
 * transport failure goes to RequestFailRunnable.
 */
package app.net.callback;

import app.callback.DefaultConfigCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BeanWithDataCallback implements HttpClient.ResponseListener {
    public BeanWithDataCallback(ApiClient apiClient, DefaultConfigCallback defaultConfigCallback) {
        this.manager = apiClient;
        this.callback = defaultConfigCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        DefaultConfigCallback defaultConfigCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            // An envelope with code 100 but null data is sent down the error path, so
            // DefaultConfigTask always receives a bean whose data is non-null.
            if (100 != universalBean.code || universalBean.getData() == null) {
                apiClient.mainHandler.post(new ErrorInfoTask(defaultConfigCallback, universalBean));
            } else {
                apiClient.mainHandler.post(new DefaultConfigTask(defaultConfigCallback, universalBean));
            }
        } else {
            // Carries the transport code, which is anything except 200 on this branch.
            apiClient.mainHandler.post(new RequestFailRunnable(defaultConfigCallback, code));
        }
    }

    public final ApiClient manager;
    public final DefaultConfigCallback callback;
}
