package app.callback;

import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck;
import com.melvilia.toparcade.data.bean.MachineClassification;

/**
 * 进入房间前的检查回调
 */
public interface BeforeEntryRoomCallback {
    /**
     * 设备详情回调
     * @param _detail 设备详情
     */
    void onMachineDetail(MachineClassification.MachineDetail _detail);

    /**
     * 入场检查结果
     * @param _enter 检查结果
     */
    void onEntryChecked(BeforeEntryRoomCheck _enter);

    /**
     * 入场事件
     * @param check 检查结果
     */
    void onRoomEntered(BeforeEntryRoomCheck check);

    /**
     * 退出房间事件
     * @param check 检查结果
     */
    void onRoomLeft(BeforeEntryRoomCheck check);

    /**
     * 错误回调
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onError(int errCode, String errMsg);
}
