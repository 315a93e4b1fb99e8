/*
 * Handles login responses. It extracts a LoginInfo, stores its token in the static
 * ApiService.sessionToken, and reports to a LoginCallback through host.mainHandler. There are four
 * outcomes: success, empty login data, a rejected body code, and a failed HTTP status.
 */
package app.net.callback;

import app.callback.LoginCallback;
import app.util.ArcadeUtil;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class LoginResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient host;
    public final LoginCallback callback;

    public LoginResponseHandler(ApiClient apiClient, LoginCallback loginCallback) {
        this.host = apiClient;
        this.callback = loginCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        if (200 == code) {
            final UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            // Body code 100 is the only path that reads the login data. Any other body code falls
            // through to ErrorNotifyTaskP with the whole bean.
            if (universalBean.code == 100) {
                final LoginInfo loginInfo = new Gson().fromJson(new Gson().toJsonTree(universalBean.getData()), LoginInfo.class);
                // When the data payload converts to null, no token is stored and LoginFailRunnable
                // receives the bean instead of onSuccess.
                if (loginInfo == null) {
                    this.host.mainHandler.post(new LoginFailRunnable(this.callback, universalBean));
                    return;
                }
                // The token is stored before the success task is posted, so code run from
                // onSuccess already finds sessionToken set.
                ApiService.sessionToken = loginInfo.getToken();
                this.host.mainHandler.post(() -> LoginResponseHandler.this.callback.onSuccess(loginInfo));
                return;
            }
            this.host.mainHandler.post(new ErrorNotifyTaskP(this.callback, universalBean));
            return;
        }
        // Only reached for a non-200 status, which ErrorTask receives as a bare number.
        this.host.mainHandler.post(new ErrorTask(this.callback, code));
    }
}
