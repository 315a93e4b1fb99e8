/*
 * On each TimeTickMonitor tick, sends a game-user heartbeat with the stored user code and the
 * current machine's id, logs it, and then runs StatusCheck.checkCimStatus.
 */
package app.ui.listener;

import app.callback.TimeTickMonitor;
import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.tools.StatusCheck;
import com.melvilia.toparcade.ui.activity.BaseGameActivity;

/**
 * @describe:  BaseGameActivity 心跳Callback
 */

public final class GameRoomHeartBeatCallback implements TimeTickMonitor.TimeTickListener {
    public final BaseGameActivity activity;

    public GameRoomHeartBeatCallback(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeTick() {
        BaseGameActivity activity = this.activity;
        // getMachineDetail() must be non-null on every tick, or the chained getMachineId() throws
        // before the log and status check run.
        activity.getTopArcadeRequest().heartbeatGameUser(SPUtil.getUserCode(activity), activity.getMachineDetail().getMachineId());
        Logger.d("beginInRoomHeartBeat() : heartBeat");
        StatusCheck check = StatusCheck.INSTANCE;
        StatusCheck.checkCimStatus();
    }
}
