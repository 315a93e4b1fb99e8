/*
 * Listener for a LotteryCompeteMyRankInfo on success, or an error code and message on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.LotteryCompeteMyRankInfo;

public interface LotteryCompeteRankCallback {
    void onSuccess(LotteryCompeteMyRankInfo myRankInfo);
    void onError(int errCode, String errMsg);
}
