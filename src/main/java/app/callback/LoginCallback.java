/*
 * Result listener: onSuccess gets a LoginInfo, onError gets an error code and a message.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.LoginInfo;

public interface LoginCallback {
    void onSuccess(LoginInfo loginInfo);
    void onError(int errCode, String errMsg);
}
