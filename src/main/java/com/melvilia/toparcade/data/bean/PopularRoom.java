/*
 * Room entry with device, machine name and logo, live URL, price, type code and its online
 * UserInfo list; declares fields only, with no accessors.
 */
package com.melvilia.toparcade.data.bean;

import java.util.List;

/**
 * 用于我的关注的热播列表
 */
public class PopularRoom {

    private String deviceId;
    private String entryVip;
    private String macheineLogo;
    private String macheineName;
    private String machineId;
    private String machineLiveUrl;
    private int machinePrice;
    private int mtypeCode;
    private String position;
    private String roomId;
    private List<UserInfo> onlineUsersOfRoom;
}
