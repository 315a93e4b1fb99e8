/*
 * Runnable that sets the coin screen's tvCharterCardCountDownTime text. The text is a fixed prefix
 * followed by countDownTime, formatted by DateUtils.getMinuteAndSecond.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.tools.DateUtils;
import com.melvilia.toparcade.ui.activity.CoinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinCharterCountDownText implements Runnable {
    public final CoinActivity activity;

    public CoinCharterCountDownText(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.tvCharterCardCountDownTime;
        if (textView != null) {
            // countDownTime is read when run executes, so posting the runnable again after the
            // value changes updates the label.
            textView.setText(Intrinsics.stringPlus("包机卡倒计时", DateUtils.INSTANCE.getMinuteAndSecond(activity.countDownTime)));
        } else {
            // An unassigned view throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("tvCharterCardCountDownTime");
            throw null;
        }
    }
}
