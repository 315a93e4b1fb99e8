/*
 * Result listener: onSuccess gets a UserInfo, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.UserInfo;

public interface UserInfoCallback {
    void onSuccess(UserInfo userInfo);
    void onError(int code);
}
