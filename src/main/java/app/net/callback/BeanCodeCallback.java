/*
 * Routes a raw response to a LotteryCompeteRankCallback in one of three ways, each posted to
 * mainHandler: a parse task on success, an error task holding the rejected envelope, or a failure
 * task holding the transport code.
 */
package app.net.callback;

import app.callback.LotteryCompeteRankCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BeanCodeCallback implements HttpClient.ResponseListener {
    public BeanCodeCallback(ApiClient apiClient, LotteryCompeteRankCallback lotteryCompeteRankCallback) {
        this.manager = apiClient;
        this.callback = lotteryCompeteRankCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        LotteryCompeteRankCallback lotteryCompeteRankCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            // Success needs both transport code 200 and envelope code 100.
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new LotteryRankParseTask(lotteryCompeteRankCallback, universalBean));
                return;
            } else {
                // The whole bean goes to ErrorNotifyRunnable rather than just its code.
                apiClient.mainHandler.post(new ErrorNotifyRunnable(lotteryCompeteRankCallback, universalBean));
                return;
            }
        }
        // Reached for any transport code except 200, such as -1.
        apiClient.mainHandler.post(new RequestFailedTask(lotteryCompeteRankCallback, code));
    }

    public final ApiClient manager;
    public final LotteryCompeteRankCallback callback;
}
