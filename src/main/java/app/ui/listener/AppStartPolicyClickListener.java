/*
 * Handles the two buttons of the start screen's policy dialog. Cancel exits the whole app. Confirm
 * saves the acceptance, closes the dialog and, one second later through the activity's handler,
 * starts a chain: AppStartUiPostRunnable hands AppStartLoginFallbackRunnable to the UI thread,
 * which confirms the policy on the activity and opens login.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.AppStartActivity;
import com.melvilia.toparcade.ui.dialog.PolicyDialog;

/**
 * @describe:  AppStartActivity show用户协议对话框的点击事件
 */

public final class AppStartPolicyClickListener implements PolicyDialog.OnDialogClickListener {
    public final AppStartActivity activity;

    public AppStartPolicyClickListener(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppStartActivity activity = this.activity;
        int id = v.getId();
        // Any view id other than tv_cancel and tv_confirm falls through both branches and does
        // nothing.
        if (id != R.id.tv_cancel) {
            if (id == R.id.tv_confirm) {
                Context context = activity.mContext;
                SPUtil.saveConfirmPolicy(context, true);
                PolicyDialog dialog = activity.getMPolicyDialog();
                dialog.dismiss();
                // Posted through the activity's handler, which drops it when the activity is
                // destroyed; the posted runnable then moves to the UI thread.
                activity.getMHandler().postDelayed(new AppStartUiPostRunnable(activity), 1000L);
            }
        } else {
            MyApplication2.getInstance().exitApp();
        }
    }
}
