/*
 * Listener for a List of LockCardInfo on success, or an integer error code on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.LockCardInfo;

import java.util.List;

/**
 * 锁卡信息列表回调
 */
public interface LockCardListCallback {
    void onSuccess(List<LockCardInfo> info);
    void onError(int code);
}
