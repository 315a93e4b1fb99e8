/*
 * Listener for a LotteryCompeteInfo on success, or an error code and message on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.LotteryCompeteInfo;

public interface LotteryCompeteCallback {
    void onSuccess(LotteryCompeteInfo lotteryCompeteInfo);
    void onError(int errCode, String errMsg);
}
