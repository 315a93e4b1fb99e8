/*
 * Runnable that forces a catch when the countdown ends: it sets operateState to 1, disables the
 * direction buttons, sends operation 37 and shows a toast.
 */
package app.ui.listener;

import android.os.Handler;

import com.melvilia.toparcade.tools.ToastUtil;
import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollTimeoutTask implements Runnable {
    public final DollActivity activity;

    public DollTimeoutTask(DollActivity dollActivity) {
        this.activity = dollActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.operateState = 1;
        activity.mivRight.setEnabled(false);
        activity.mivLeft.setEnabled(false);
        activity.mivUp.setEnabled(false);
        activity.mivDown.setEnabled(false);
        activity.sendOperation(37);
        // Timeline from this run: DollMoveStepTask at 100 ms, DollResetTask at 150 ms,
        // DollStateResetTask at 200 ms setting operateState 2, and controls re-enabled at 2000 ms.
        new Handler().postDelayed(new DollMoveStepTask(activity), 100L);
        ToastUtil.showMessage(activity.context, "\u5012\u8ba1\u65f6\u7ed3\u675f\u81ea\u52a8\u4e0b\u6293");
        new Handler().postDelayed(new DollEnableControlsTask(activity), 2000L);
    }
}
