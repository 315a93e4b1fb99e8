/*
 * Result listener: onSuccess gets a List of FollowedInfo, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.FollowedInfo;

import java.util.List;

public interface FollowedInfoListCallback {
    void onSuccess(List<FollowedInfo> followedInfoList);
    void onError(int code);
}
