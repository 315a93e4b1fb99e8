/*
 * Shared tick listener, reached through the static instance, that runs the status check on every
 * tick. Unlike StatusTicker, it does not look at which activity comes first.
 */
package app.main;

import app.callback.TimeTickMonitor;

import com.melvilia.toparcade.MainActivity2;
import com.melvilia.toparcade.tools.StatusCheck;

/**
 * 计时回调：检查CIM状态
 */
public final class LiveRoomLauncher implements TimeTickMonitor.TimeTickListener {
    public final static LiveRoomLauncher instance = new LiveRoomLauncher();

    @Override
    public final void onTimeTick() {
        int i = MainActivity2.state;
        StatusCheck.INSTANCE.checkCimStatus();
    }
}
