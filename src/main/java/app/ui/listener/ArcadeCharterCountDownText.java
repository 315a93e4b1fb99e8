/*
 * Runnable that sets the arcade screen's charter countdown label. The text is a fixed prefix
 * followed by activity.countdownSeconds2, formatted by DateUtils.getMinuteAndSecond.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.tools.DateUtils;
import com.melvilia.toparcade.ui.activity.ArcadeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArcadeCharterCountDownText implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeCharterCountDownText(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The seconds value is read when run executes, so each run shows whatever the activity
        // holds at that moment.
        TextView textView = activity.charterCountDownText;
        if (textView != null) {
            textView.setText(Intrinsics.stringPlus("包机卡倒计时：", DateUtils.INSTANCE.getMinuteAndSecond(activity.countdownSeconds2)));
        } else {
            // An unassigned label view throws UninitializedPropertyAccessException, and the text
            // is not changed.
            Intrinsics.throwUninitializedPropertyAccessException("tvCharterCardCountDownTime");
            throw null;
        }
    }
}
