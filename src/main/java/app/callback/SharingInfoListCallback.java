/*
 * Listener for a List of SharingInfo on success, or an integer error code on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.SharingInfo;

import java.util.List;

/**
 * 分享列表回调
 */
public interface SharingInfoListCallback {
    void onSuccess(List<SharingInfo> value);
    void onError(int errCode);
}
