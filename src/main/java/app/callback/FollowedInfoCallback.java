/*
 * Result listener: onSuccess gets one FollowedInfo, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.FollowedInfo;

public interface FollowedInfoCallback {
    void onSuccess(FollowedInfo followedInfo);
    void onError(int code);
}
