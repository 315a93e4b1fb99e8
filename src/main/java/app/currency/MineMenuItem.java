/*
 * Lists the entries of the personal page menu, each with an id, a title, an icon, an enabled flag
 * and the class it opens.
 */
package app.currency;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.ui.activity.AddressListActivity;
import com.melvilia.toparcade.ui.activity.BagActivity;
import com.melvilia.toparcade.ui.activity.BillActivity;
import com.melvilia.toparcade.ui.activity.FeedBackListActivity;
import com.melvilia.toparcade.ui.activity.FollowActivity;
import com.melvilia.toparcade.ui.activity.GroupTogetherActivity;
import com.melvilia.toparcade.ui.activity.InviteActivity;
import com.melvilia.toparcade.ui.activity.MessageActivity;
import com.melvilia.toparcade.ui.activity.PersonalGrowthActivity;
import com.melvilia.toparcade.ui.activity.VPrivilegeActivity;

public enum MineMenuItem {

    GROUP(0, "拼团", R.mipmap.mine_group_bg, false, GroupTogetherActivity.class),
    VPRIVILEGE(1, "VIP", R.mipmap.ming_page_noble, false, VPrivilegeActivity.class),
    PERSONAL_GROWTH(2, "个人成长", R.mipmap.ming_growth, false, PersonalGrowthActivity.class),
    INVITE(3, "我的邀请", R.mipmap.ming_page_share, false, InviteActivity.class),
    BILL(4, "账单", R.mipmap.ming_page_bill, false, BillActivity.class),
    FEEDBACK(5, "客服反馈", R.mipmap.ming_page_service, false, FeedBackListActivity.class),
    BAG(6, "背包", R.mipmap.ming_page_bag, false, BagActivity.class),
    MESSAGE(7, "消息", R.mipmap.ming_page_msg, false, MessageActivity.class),
    FOLLOW(8, "关注", R.mipmap.ming_page_follow, false, FollowActivity.class),
    ADDRESS(9, "地址", R.mipmap.ming_page_address, false, AddressListActivity.class);


    /**
     * Ids run 0 to 9 in declaration order, so each id equals the constant's ordinal(); a constant
     * added out of that order no longer matches.
     */
    public int id;
    public String title;
    public int iconRes;
    /**
     * Every constant starts false; the field is public and not final, so a change made at runtime
     * applies to all users of that constant.
     */
    public boolean enabled;
    /**
     * A raw Class with no compile-time type check; each constant passes a class from the
     * ui.activity package, several of which HomeEntry also opens.
     */
    public Class activityClass;

    private MineMenuItem(int id, String title, int iconRes, boolean enabled, Class activityClass) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.activityClass = activityClass;
    }
}
