/*
 * Robolectric tests of the home tab. Before each test, setup logs in through StandInServer, adds a
 * fresh HomeFragment to a bare FragmentActivity, and waits until the top banner has a laid-out
 * page and an EventDialog is showing. The tests then click banner pages and read the intent
 * Robolectric recorded, or inspect the pop-up's adapter and the headline. The helpers find views
 * that have no ids: eventDialog scans Robolectric's shown dialogs, and page digs out a banner's
 * first RecyclerView child.
 */
package com.melvilia.toparcade.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.activity.EventDetailActivity;
import com.melvilia.toparcade.ui.dialog.EventDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's carousel and its event pop-up, both routed to the seed's event e1. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannersTest {
    private FragmentActivity activity;
    private HomeFragment home;

    @Before
    public void openHome() throws InterruptedException {
        StandInServer.logIn("13800000001");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        // as MainActivity2 adds its home tab
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // page() idles the main looper on every check, so the banner can lay out between checks,
        // and the test bodies can count on both views being present.
        await(() -> page(home.bannerViewTop) != null && eventDialog() != null);
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
    }

    @Test
    public void aCarouselOfTheEventTypeOpensThatEvent() {
        page(home.bannerViewTop).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("eventId"));
    }

    @Test
    public void thePopUpHoldsOnlyTheRunningEventAndTheHeadlineShows() {
        // seed: e1 runs until 2030, e2 ended in November
        assertEquals(1, find((ViewGroup) eventDialog().findViewById(R.id.banner_view)).getAdapter().getItemCount());
        // Setup waits only for the banner and the dialog, so the headline may still be empty here
        // and is awaited on its own.
        await(() -> home.tvHeadline.getText().toString().contains("阿星"));
    }

    @Test
    public void theEventPopUpsPosterOpensTheEventAndCloses() {
        Dialog dialog = eventDialog();
        page(dialog.findViewById(R.id.banner_view)).performClick();
        assertEquals("e1", shadowOf(activity).getNextStartedActivity().getStringExtra("eventId"));
        // The same click must also dismiss the pop-up. The Dialog reference is taken before the
        // click because eventDialog() would then return null.
        assertFalse(dialog.isShowing());
    }

    private static Dialog eventDialog() {
        // Returns the first EventDialog, among all dialogs shown in this test, that is still
        // showing, or null, so a dismissed pop-up no longer counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof EventDialog && d.isShowing()) return d;
        return null;
    }

    /** The first laid-out page of a banner, once its pages are there. */
    private static View page(View banner) {
        RecyclerView pages = find((ViewGroup) banner);
        ShadowLooper.idleMainLooper();
        // Null when the banner holds no RecyclerView or has not laid out a page yet, which lets
        // the setup condition keep waiting.
        return pages == null || pages.getChildCount() == 0 ? null : pages.getChildAt(0);
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView met, or null if the
     * subtree holds none.
     */
    private static RecyclerView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof ViewGroup) {
                RecyclerView found = find((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
