/*
 * Carries the machine's id, its two type codes, its status and its lock timing as read-only
 * fields, with the full machine record in machineInfo.
 */
package com.melvilia.toparcade.data.bean;

/**
 * 进房前检查结果：正在游戏、排队或锁机中的机器
 */
public class BeforeEntryRoomCheck {

    private String machineId;
    /**
     * 机器类型编码，数字字符串
     */
    private String mtypeCode;
    /**
     * "0" 街机，"1" 推币机，"2" 娃娃机
     */
    private String mType;
    private String status;
    /**
     * 锁机时长（秒）
     */
    private int lockTime;
    /**
     * 剩余锁机时间（秒）
     */
    private int remainingLockTime;
    private MachineClassification.MachineDetail machineInfo;

    public String getMachineId() {
        return machineId;
    }

    public String getMtypeCode() {
        return mtypeCode;
    }

    public String getMType() {
        return mType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Both lock times are whole seconds. For example, remainingLockTime 90 with lockTime 300 means
     * 210 seconds of the lock have passed.
     */
    public int getLockTime() {
        return lockTime;
    }

    public int getRemainingLockTime() {
        return remainingLockTime;
    }

    public MachineClassification.MachineDetail getMachineInfo() {
        return machineInfo;
    }
}
