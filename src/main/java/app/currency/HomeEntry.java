/*
 * Lists the home screen shortcut entries, each with a title, a background image, an enabled flag
 * and the class its tap opens; every constant is declared with enabled false.
 */
package app.currency;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.ui.activity.AttendActivity;
import com.melvilia.toparcade.ui.activity.DailyMissionActivity;
import com.melvilia.toparcade.ui.activity.EventListActivity;
import com.melvilia.toparcade.ui.activity.FeedBackListActivity;
import com.melvilia.toparcade.ui.activity.GroupTogetherActivity;
import com.melvilia.toparcade.ui.activity.InviteActivity;
import com.melvilia.toparcade.ui.activity.PersonalGrowthActivity;
import com.melvilia.toparcade.ui.activity.WalletActivity;

public enum HomeEntry {

    ATTEND(0, "签到送币", R.mipmap.home_attend_bg, false, AttendActivity.class),
    MISSION(1, "每日任务", R.mipmap.home_mission_bg, false, DailyMissionActivity.class),
    EVENT(2, "\u2003活动\u2003", R.mipmap.home_activity_bg, false, EventListActivity.class),
    PERSONAL(3, "个人成长", R.mipmap.home_personal_bg, false, PersonalGrowthActivity.class),
    INVITE(4, "邀请好友", R.mipmap.home_invite_bg, false, InviteActivity.class),
    GROUP(5, "\u2003拼团\u2003", R.mipmap.home_group_bg, false, GroupTogetherActivity.class),
    RECHARGE(6, "\u2003充值\u2003", R.mipmap.home_recharge_bg, false, WalletActivity.class),
    FEEDBACK(7, "客服反馈", R.mipmap.home_feedback_bg, false, FeedBackListActivity.class);

    public String title;
    public int iconRes;
    /**
     * Public and not final, so setting it on a constant changes that entry for every user of the
     * enum until the process ends.
     */
    public boolean enabled;
    public Class activityClass;

    private HomeEntry(int id, String title, int iconRes, boolean enabled, Class activityClass) {
        this.title = title;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.activityClass = activityClass;
    }
}
