/*
 * Runnable that replaces the arcade activity's tvCountDownTip text with a fixed message,
 * overwriting whatever ArcadeStartTipTask or other code placed there earlier.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeTimeAlmostUpTask implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeTimeAlmostUpTask(ArcadeActivity arcadeActivity) {
        this.activity = arcadeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvCountDownTip.setText("\u65f6\u95f4\u5feb\u8981\u5230\u4e86\uff0c\u8bf7\u6295\u5e01\u7ee7\u7eed\u6e38\u620f");
    }
}
