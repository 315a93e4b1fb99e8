/*
 * Reports a login failure to a LoginCallback with the bean's code and a fixed message string, not
 * the bean's info text.
 */
package app.net.callback;

import app.callback.LoginCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class LoginFailRunnable implements Runnable {
    public final LoginCallback callback;
    public final UniversalBean bean;

    public LoginFailRunnable(LoginCallback loginCallback, UniversalBean universalBean) {
        this.callback = loginCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code, "登录失败，请重试");
    }
}
