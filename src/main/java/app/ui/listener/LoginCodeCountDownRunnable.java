/*
 * Writes the activity's remaining countdown seconds, followed by a fixed suffix, into the get-code
 * TextView.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.LoginActivity;

public final class LoginCodeCountDownRunnable implements Runnable {
    public final LoginActivity activity;

    public LoginCodeCountDownRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.tvGetCode;
        if (textView != null) {
            // For example, 42 seconds gives "42s后重新获取". One run writes one value, so the label
            // changes on screen only when this runs again.
            textView.setText(this$0.getCountDownSeconds() + "s后重新获取");
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvGetCode");
        throw null;
    }
}
