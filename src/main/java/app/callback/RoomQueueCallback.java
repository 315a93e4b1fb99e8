/*
 * Result listener: onSuccess gets a RoomQueueInfo, onError gets a code and info text.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.RoomQueueInfo;

/**
 * 排队信息回调
 */
public interface RoomQueueCallback {
    void onSuccess(RoomQueueInfo info);
    void onError(int code, String info);
}
