/*
 * Defines the four bottom tabs of the home page, each with an id, a title, selected and unselected
 * icons and a color, and finds a tab by its id.
 */
package app.currency;

import com.melvilia.toparcade.R;

public enum HomeTab {

    Home(1, "首页", R.mipmap.home_page_home, R.color.yellow_fd9f, R.mipmap.home_page_home_unselect),
    Community(2, "社区", R.mipmap.home_page_community, R.color.yellow_fd9f, R.mipmap.home_page_community_unselect),
    Rank(3, "排行榜", R.mipmap.home_page_ranking, R.color.yellow_fd9f, R.mipmap.home_page_ranking_unselect),
    Mine(4, "我的", R.mipmap.home_page_mine, R.color.yellow_fd9f, R.mipmap.home_page_mine_unselect);

    public int id;
    public String title;
    public int iconRes;
    /**
     * Every tab uses the same color resource.
     */
    public int colorRes;
    public int unselectedIconRes;

    private HomeTab(int id, String title, int iconRes, int colorRes, int unselectedIconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.unselectedIconRes = unselectedIconRes;
    }


    /**
     * Ids start at 1, so fromId(0) or any id outside 1 to 4 returns null.
     */
    public static HomeTab fromId(int id) {
        HomeTab[] tabs = HomeTab.values();
        for (HomeTab e : tabs) {
            if (e.id == id) return e;
        }

        return null;
    }
}
