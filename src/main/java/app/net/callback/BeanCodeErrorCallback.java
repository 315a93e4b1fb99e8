/*
 * Routes a raw response to a RankListCallback by posting one of three tasks to mainHandler:
 * RankListParseTask on success, StatusErrorRunnable for a rejected envelope, and DataFailDeliver
 * for a transport failure.
 */
package app.net.callback;

import app.callback.RankListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BeanCodeErrorCallback implements HttpClient.ResponseListener {
    public BeanCodeErrorCallback(ApiClient apiClient, RankListCallback rankListCallback) {
        this.manager = apiClient;
        this.callback = rankListCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        RankListCallback rankListCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            // Only envelope code 100 counts as success; any other value, such as 101, takes the
            // StatusErrorRunnable path with the whole bean.
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new RankListParseTask(apiClient, rankListCallback, universalBean));
            } else {
                apiClient.mainHandler.post(new StatusErrorRunnable(rankListCallback, universalBean));
            }
        } else {
            // Carries the transport code, which can never be 200 on this branch.
            apiClient.mainHandler.post(new DataFailDeliver(rankListCallback, code));
        }
    }

    public final ApiClient manager;
    public final RankListCallback callback;
}
