/*
 * Ends the verification-code countdown on the login screen. It cancels the countdown on the
 * activity, restores the get-code view's fixed label and hides the send tip with View.INVISIBLE
 * (4), which keeps the tip's layout space.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.LoginActivity;

public final class LoginCodeResetRunnable implements Runnable {
    public final LoginActivity activity;

    public LoginCodeResetRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The countdown is cancelled before any view is touched. If tvGetCode is unbound, the
        // cancel has still taken effect when this throws.
        this$0.cancelCountDown();
        TextView textView = this$0.tvGetCode;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvGetCode");
            throw null;
        }
        textView.setText("获取验证码");
        TextView textView2 = this$0.tvSendVerificationCodeTip;
        // tvSendVerificationCodeTip is checked only after the label is reset, so if it is unbound
        // the label is already restored when this throws.
        if (textView2 != null) {
            textView2.setVisibility(4);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvSendVerificationCodeTip");
            throw null;
        }
    }
}
