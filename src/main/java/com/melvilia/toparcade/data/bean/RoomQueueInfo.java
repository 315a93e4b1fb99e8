/*
 * Queue state for a room: a joined flag, the current number, the queue size and a countdown flag,
 * all ints.
 */
package com.melvilia.toparcade.data.bean;

public class RoomQueueInfo {

    private int isJoinQueue;
    private int queueCurNo;
    private int queueSize;
    private int isOrdinaryCountDown;

    public int getIsJoinQueue() {
        return isJoinQueue;
    }

    public int getIsOrdinaryCountDown() {
        return isOrdinaryCountDown;
    }

    public int getQueueCurNo() {
        return queueCurNo;
    }

    public int getQueueSize() {
        return queueSize;
    }
}
