/*
 * Gives each tab of a game room an id, numbered 2 through 6 in declaration order, and an icon
 * resource.
 */
package app.currency;

import com.melvilia.toparcade.R;

public enum RoomTab {

    TOOL(2, "工具", R.mipmap.room_tools_bg),
    CHARTER(3, "包机", R.mipmap.room_charter_bg),
    LOCK(4, "锁机", R.mipmap.room_lock),
    FIX(5, "维修", R.mipmap.room_fix),
    STRATEGY(6, "玩法", R.mipmap.room_play_tip);

    public int id;
    public int iconRes;

    private RoomTab(int id, String title, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
    }
}
