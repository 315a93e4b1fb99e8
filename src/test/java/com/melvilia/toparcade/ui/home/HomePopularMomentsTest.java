/*
 * Robolectric test that logs in through StandInServer and adds a HomeFragment to a bare
 * FragmentActivity. It waits for moment t1 in the fragment's popular list, clicks that row's like
 * view, and waits until the same Moment object reads as liked with its count one higher.
 */
package com.melvilia.toparcade.ui.home;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.Moment;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomePopularMomentsTest {
    /** u2 in the seed has liked no moment; t1 is u2's own moment. */
    @Test
    public void aLikeOnAPopularMomentCountsAndReachesTheServer() throws InterruptedException {
        StandInServer.logIn("13800000002");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        // as MainActivity2 adds its home tab
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        await(() -> indexOf(home, "t1") >= 0);
        // Runs pending main-thread work so the list binds a row for t1 before that row is looked
        // up by position.
        ShadowLooper.idleMainLooper();
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        int t1 = indexOf(home, "t1");
        Moment moment = home.getMMoments().get(t1);
        int likes = moment.getThumbsNum();
        RecyclerView list = home.getView().findViewById(R.id.recyclerView_popular_moment);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so t1 must
        // be within the list's laid-out rows.
        list.findViewHolderForAdapterPosition(t1).itemView.findViewById(R.id.tv_like).performClick();
        await(() -> moment.getIsThumbed() == 1);
        // moment is the object read before the click, so this passes only if the fragment updates
        // it in place: for example, 3 likes before must read 4.
        assertEquals(likes + 1, moment.getThumbsNum());
    }

    private static int indexOf(HomeFragment home, String id) {
        for (int i = 0; i < home.getMMoments().size(); i++) if (id.equals(home.getMMoments().get(i).getId())) return i;
        return -1;
    }
}
