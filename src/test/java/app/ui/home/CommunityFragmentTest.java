package app.ui.home;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.Moment;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.activity.CoinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;


import static com.melvilia.toparcade.testutil.Rows.row;
import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {
    /** u1 in the seed follows u2; of the seed's moments t1 is by u2, t2 by u1 and liked by nobody. */
    private static final String PHONE = "13800000001";
    private CommunityFragment community;
    private FragmentActivity activity;

    @Before
    public void openTheCommunityTab() {
        StandInServer.logIn(PHONE);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        community = new CommunityFragment();
        // as MainActivity2 adds its tab fragments
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
    }

    @Test
    public void theSquareListsAllMomentsAndALikeReachesTheServer() throws InterruptedException {
        SquareFragment square = community.getSquareFragment();
        await(() -> square.getView() != null && indexOf(square.getMMoments(), "t2") >= 0);
        assertTrue(indexOf(square.getMMoments(), "t1") >= 0);
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        int t2 = indexOf(square.getMMoments(), "t2");
        Moment moment = square.getMMoments().get(t2);
        RecyclerView list = square.getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(t2);
        // Scrolling and then idling the main looper lays out the row, so
        // findViewHolderForAdapterPosition finds it.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(t2).itemView.findViewById(R.id.tv_like).performClick();
        // The same moment object is updated on success: isThumbed becomes 1 and the count rises
        // from zero to 1.
        await(() -> moment.getIsThumbed() == 1);
        assertEquals(1, moment.getThumbsNum());
        // After a reload, t2 must still be liked, which shows the like reached the server and not
        // only the local list.
        square.loadMoments();
        await(() -> indexOf(square.getMMoments(), "t2") >= 0
                && square.getMMoments().get(indexOf(square.getMMoments(), "t2")).getIsThumbed() == 1);
    }

    @Test
    public void theFollowedTabListsOnlyTheMomentsOfFollowedUsers() {
        ((ViewPager) community.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        FollowedMomentFragment followed = community.getFollowedMomentFragment();
        await(() -> followed.getView() != null && indexOf(followed.getMMoments(), "t1") >= 0);
        // Every moment on this tab must be by u2, the user that u1 follows in the seed.
        for (Moment moment : followed.getMMoments()) assertEquals("u2", moment.getUserId());
    }

    @Test
    public void aLiveRoomSharedOnTheSquareLeadsIntoThatMachine() throws InterruptedException {
        StandInServer.logIn("13800000002");
        StandInServer.operateGame("u2", "m2", "10");
        try {
            StandInServer.logIn(PHONE);
            SquareFragment square = community.getSquareFragment();
            await(() -> square.getView() != null);
            square.loadMoments();
            // u2 plays the coin pusher m2, so the square shares that room
            await(() -> square.getSharingList().size() == 1);
            Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
            row(square.getView().findViewById(R.id.rv_sharing), 0).findViewById(R.id.ll_item).performClick();
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // Tapping the shared row must start CoinActivity for this coin pusher.
            assertEquals(CoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StandInServer.logIn("13800000002");
            StandInServer.operateGame("u2", "m2", "30");
        }
    }

    /**
     * A linear search by moment id. It returns -1 when the id is absent, which the await
     * conditions treat as not loaded yet.
     */
    static int indexOf(List<Moment> moments, String id) {
        for (int i = 0; i < moments.size(); i++) if (id.equals(moments.get(i).getId())) return i;
        return -1;
    }
}
