/*
 * Defines the game categories, each with a numeric id, a display title, a background image and
 * three color resources, and finds a category by its id.
 */
package app.currency;

import com.melvilia.toparcade.R;

public enum ArcadeCategory {

    Doll(2, "抓娃娃", R.mipmap.home_doll_bg, new int[]{R.color.yellow_fea8, R.color.yellow_ffc, R.color.yellow_fea8}),
    Arcade(0, "街机", R.mipmap.home_arcade_bg, new int[]{R.color.red_ff6, R.color.red_ffa, R.color.red_ff6}),
    Coin(1, "COIN", R.mipmap.home_coin_pusher_bg, new int[]{R.color.purple_ad6, R.color.purple_ec9, R.color.purple_ad6});

    public int id;
    public String title;
    public int iconRes;
    public int[] colorRes;

    private ArcadeCategory(int id, String title, int iconRes, int[] colorRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }


    /**
     * Matches on id, not ordinal, because the declaration order differs: fromId(0) returns Arcade,
     * the second constant. An id with no match returns null, so callers must check.
     */
    public static ArcadeCategory fromId(int id) {
        ArcadeCategory[] categories = ArcadeCategory.values();
        for (ArcadeCategory e : categories) {
            if (e.id == id) return e;
        }
        return null;
    }
}
