/*
 * Runnable that passes only the user info held inside a LoginInfo to UserInfoCallback.onSuccess,
 * reading it when a handler runs the task.
 */
package app.net.callback;

import app.callback.UserInfoCallback;

import com.melvilia.toparcade.data.bean.LoginInfo;

/**
 * 传递数据给回调函数
 */
public final class LoginSaveTask implements Runnable {
    public final UserInfoCallback callback;
    public final LoginInfo loginInfo;

    public LoginSaveTask(UserInfoCallback userInfoCallback, LoginInfo loginInfo) {
        this.callback = userInfoCallback;
        this.loginInfo = loginInfo;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.loginInfo.getUserInfo());
    }
}
