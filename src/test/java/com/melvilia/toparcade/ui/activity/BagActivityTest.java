/*
 * Tests of the prize bag flow across four screens: the bag, order confirmation, the order list and
 * the order detail. Each test logs a seeded user in on StandInServer, builds a screen, clicks its
 * views and checks toasts, the activities it starts, stored balances and the clipboard.
 */
package com.melvilia.toparcade.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BagActivityTest {
    /** seed: u1 (13800000001) keeps 5 prizes in the bag and has the default address a1; u2 has a shipped order o1. */

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(android.app.Activity activity) {
        // Robolectric's getNextStartedActivity takes the intents off a queue in order, so each
        // call reads the next started screen; with none left it returns null and this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shippingNeedsThreePrizesInTheBag() {
        // This user has nothing in the bag, so the confirm click below is refused with a toast.
        StandInServer.logIn("13900001704");
        BagActivity empty = Robolectric.buildActivity(BagActivity.class).setup().get();
        assertEquals("x0", text(empty, R.id.tv_bag_doll_balance));
        empty.findViewById(R.id.tv_confirm_button).performClick();
        await(() -> "寄存数量满3件才可发货~".equals(ShadowToast.getTextOfLatestToast()));

        StandInServer.logIn("13800000001");
        BagActivity full = Robolectric.buildActivity(BagActivity.class).setup().get();
        assertEquals("x5", text(full, R.id.tv_bag_doll_balance));
        full.findViewById(R.id.tv_confirm_button).performClick();
        // With five prizes, the same click opens the confirm screen instead of the toast.
        assertEquals(BagConfirmOrderActivity.class.getName(), started(full));
        full.findViewById(R.id.tv_order).performClick();
        assertEquals(BagOrderListActivity.class.getName(), started(full));
    }

    @Test
    public void confirmingAnOrderShipsTheCountedPrizesToTheDefaultAddress() {
        StandInServer.logIn("13800000001");
        BagConfirmOrderActivity order = Robolectric.buildActivity(BagConfirmOrderActivity.class).setup().get();
        // The default address must load before the count is changed.
        await(() -> text(order, R.id.tv_address).equals("广东省 广州市 天河区 体育西路1号"));

        // The count starts at the minimum of 3, so minus is refused and the count stays 3; the
        // plus after it makes 4.
        order.findViewById(R.id.tv_minus).performClick();
        await(() -> "最少要选择3件~".equals(ShadowToast.getTextOfLatestToast()));
        order.findViewById(R.id.tv_plus).performClick();
        assertEquals("4", text(order, R.id.tv_count));
        order.findViewById(R.id.tv_confirm_button).performClick();

        await(order::isFinishing);
        assertEquals(BagOrderResultActivity.class.getName(), started(order));
        // Five prizes minus the four shipped leaves 1, read from the stored login info rather than
        // from the screen.
        await(() -> SPUtil.getLoginInfo(order).getUserInfo().getUserKnapsackBalance() == 1);
    }

    @Test
    public void theOrderListOpensAShippedOrderWhoseExpressNumberIsCopied() {
        StandInServer.logIn("13800000002");
        BagOrderListActivity list = Robolectric.buildActivity(BagOrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView1);
        // The seeded user has a single shipped order.
        await(() -> rows.getAdapter().getItemCount() == 1);
        AddressActivityTest.row(rows, 0).findViewById(R.id.ll_all).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();

        // The detail screen is built from the intent the row click produced, so it carries that
        // order.
        BagOrderDetailActivity detail = Robolectric.buildActivity(BagOrderDetailActivity.class, detailIntent).setup().get();
        assertEquals("顺丰：SF1234567890", text(detail, R.id.tv_express_company));
        detail.findViewById(R.id.tv_copy).performClick();
        await(() -> "已复制快递单号到剪切板".equals(ShadowToast.getTextOfLatestToast()));
        // The copied number is read back from the application's clipboard service.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
