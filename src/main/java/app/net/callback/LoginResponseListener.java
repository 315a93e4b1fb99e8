/*
 * Parses a 200 response body directly into LoginInfo, without a UniversalBean wrapper or body-code
 * check, and posts either LoginSaveTask or an error to the owner's mainHandler.
 */
package app.net.callback;

import app.callback.UserInfoCallback;

import com.melvilia.toparcade.data.bean.LoginInfo;

public final class LoginResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final UserInfoCallback callback;

    public LoginResponseListener(ApiClient owner, UserInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            LoginInfo loginInfo = (LoginInfo) app.util.ArcadeUtil.fromJson(data, LoginInfo.class);
            // A null LoginInfo is reported as onError(200), since statusCode is always 200 on this
            // branch.
            if (null == loginInfo) {
                owner.mainHandler.post(() -> callback.onError(statusCode));
            } else {
                owner.mainHandler.post(new LoginSaveTask(callback, loginInfo));
            }
        } else {
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
