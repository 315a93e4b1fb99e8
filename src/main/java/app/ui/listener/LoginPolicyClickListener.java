/*
 * Handles the login screen's policy dialog. Confirm stores the acceptance and only closes the
 * dialog, so the user stays on login. Cancel stores a refusal and exits the app. Other view ids do
 * nothing.
 */
package app.ui.listener;

import android.view.View;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.LoginActivity;
import com.melvilia.toparcade.ui.dialog.PolicyDialog;

/**
 * @describe:  LoginActivity show用户协议对话框的点击事件
 */

public final class LoginPolicyClickListener implements PolicyDialog.OnDialogClickListener {
    public final LoginActivity activity;

    public LoginPolicyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        int id = view.getId();
        if (id != R.id.tv_cancel) {
            if (id == R.id.tv_confirm) {
                SPUtil.saveConfirmPolicy(activity.mContext, true);
                PolicyDialog dialog = activity.getPolicyDialog();
                dialog.dismiss();
            }
        } else {
            // Unlike AppStartPolicyClickListener, cancel here writes false before exiting, so the
            // stored choice is cleared.
            SPUtil.saveConfirmPolicy(activity.mContext, false);
            MyApplication2.getInstance().exitApp();
        }
    }
}
