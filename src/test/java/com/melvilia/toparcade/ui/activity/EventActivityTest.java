/*
 * Robolectric tests of the event screens: the list of events loaded from StandInServer, and the
 * detail screen opened from a tapped row, whose pay button either refuses the event with a toast
 * or opens a RechargePayDialog at the event's price. Each test logs in its own phone number first,
 * so the data the activities fetch belongs to that user. openEvent builds the detail screen with
 * the same "eventId" extra the list puts in its intent, and returns only once the title is filled,
 * so later taps act on loaded data.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.dialog.RechargePayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
    /** seed: e1 (6 yuan, open to all) and e2 (a limited event this user has had). */

    private static String text(Activity activity, int id) {
        // The cast is unchecked, so the id must name a TextView in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The detail screen as ActivityHelper.toEventDetailActivity opens it. */
    private static EventDetailActivity openEvent(Application app, String eventId) {
        Intent intent = new Intent(app, EventDetailActivity.class).putExtra("eventId", eventId);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        // The title is empty until the event arrives, so this wait keeps callers from tapping
        // before the data is there.
        await(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    @Test
    public void theListShowsTheEventsAndOpensTheTappedOne() {
        StandInServer.logIn("13900002003");
        EventListActivity list = Robolectric.buildActivity(EventListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView1);
        // Two rows for the two seeded events; position 1 is the second row, e2, which is why the
        // started intent must carry "e2".
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("周末限购", ((TextView) AddressActivityTest.row(rows, 1).findViewById(R.id.tv_title)).getText().toString());
        AddressActivityTest.row(rows, 1).performClick();
        // Only the recorded intent is checked: its target class and its extra. The detail screen
        // itself is never built from it.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e2", next.getStringExtra("eventId"));
    }

    @Test
    public void takingPartOpensThePaySheetAtTheEventsPriceAndUnpaidLeavesItOpen() throws Exception {
        StandInServer.logIn("13900002004");
        Application app = RuntimeEnvironment.getApplication();
        // a tap on an event that the server no longer has does nothing
        Intent gone = new Intent(app, EventDetailActivity.class).putExtra("eventId", "e9");
        Robolectric.buildActivity(EventDetailActivity.class, gone).setup().get().findViewById(R.id.iv_pay).performClick();
        // For an unknown id the pay tap shows no dialog at all, and no earlier dialog exists in
        // this test, so the latest dialog stays null.
        assertNull(ShadowDialog.getLatestDialog());
        // Longer than the 300 ms within which taps close together are dropped, so the tap on e2
        // still counts.
        Thread.sleep(400);
        EventDetailActivity over = openEvent(app, "e2");
        over.findViewById(R.id.iv_pay).performClick();
        // e2 is refused with this toast instead of a pay sheet.
        await(() -> "活动已失效".equals(ShadowToast.getTextOfLatestToast()));

        EventDetailActivity detail = openEvent(app, "e1");
        assertEquals("新人首充", text(detail, R.id.tv_title));
        assertEquals("首充送100币", text(detail, R.id.tv_content).trim());
        detail.findViewById(R.id.iv_pay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof RechargePayDialog);
        // The sheet's total is e1's 6 yuan price with one decimal place: "¥ 6.0".
        assertEquals("¥ 6.0", ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString());

        StandInServer.installWeChat();
        // Clears earlier toasts, so the check after paying sees only what the payment produced.
        ShadowToast.reset();
        StandInServer.payByWeChat(sheet);
        // WeChat is installed but payment is never marked paid in this test, so there is no
        // success toast and the sheet stays open for another try.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }
}
