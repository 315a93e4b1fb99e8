/*
 * Listener for a List of DailyMission on success, or an error code plus message on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.DailyMission;

import java.util.List;

public interface DailyMissionListCallback {
    void onSuccess(List<DailyMission> listData);
    void onError(int errCode, String errMsg);
}
