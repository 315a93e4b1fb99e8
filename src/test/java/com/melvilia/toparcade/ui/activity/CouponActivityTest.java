/*
 * Tests of the coupon screen's three tabs (coupons, charter cards, lock cards) and of the
 * expired-items screen opened from its footer. A shared helper waits for a tab's list to reach a
 * row count, lays it out and reads the row names; the second test checks that the lock card tab
 * loads ten rows and fetches the next page on scrolling.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;


import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /** seed: u1 holds coupon c1 "满30减5" (usable) and c2 "满60减10" (expired), charter card k1 and lock card k2 (usable). */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logInAsTheMainScreenLeavesIt() {
        StandInServer.logIn("13800000001");
        // Every test starts logged in as u1 with the function config kept.
        StandInServer.keepFunctionConfig();
    }

    /** The names the rows of a tab's list show, once its answer is in. */
    private static List<String> names(Fragment tab, int count) {
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView1);
        // Waits for the expected row count, then lays the list out at 1000 by 2000 so its rows
        // exist; only the laid-out children are read, so a longer list can give fewer names than
        // count.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void eachTabListsItsOwnKindAndTheFooterOpensTheExpiredOnes() {
        // selectedType 2 opens on the lock card tab; tab index 0 is coupons and index 1 is charter
        // cards.
        Intent intent = new Intent(app, CouponActivity.class).putExtra("selectedType", 2);
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        // Runs the posted fragment work so the tabs have views before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("锁机卡"), names(screen.mCouponTabLockCardFragment, 1));
        screen.getTabLayout().getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("推币机包机卡"), names(screen.mCouponTabCharterCardFragment, 1));
        screen.getTabLayout().getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("满30减5"), names(screen.mCouponTabCouponFragment, 1));

        // The coupon tab's footer starts the expired-items screen, whose intent is then replayed
        // to build it.
        screen.mCouponTabCouponFragment.requireView().findViewById(R.id.ll_bottom).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        CouponUnavailableActivity expired = Robolectric.buildActivity(CouponUnavailableActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The expired screen's fragments follow the same tab order: 0 is coupons and 2 is lock
        // cards.
        assertEquals(List.of("满60减10"), names(expired.getFragments().get(0), 1));
        expired.getTabLayout().getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("过期锁机卡"), names(expired.getFragments().get(2), 1));
    }

    @Test
    public void theLockCardTabShowsTenAndTheNextPageAtTheEndOfTheList() {
        // seed: u3 holds eleven usable lock cards L1..L11; the tab asks ten at a time
        StandInServer.logIn("13900002020");
        Intent intent = new Intent(app, CouponActivity.class).putExtra("selectedType", 2);
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.mCouponTabLockCardFragment.requireView().findViewById(R.id.recyclerView1);
        // The first page holds ten of the eleven cards.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the end of the list, which loads the next page with
        // the eleventh card.
        list.scrollBy(0, 100_000);
        await(() -> list.getAdapter().getItemCount() == 11);
    }
}
