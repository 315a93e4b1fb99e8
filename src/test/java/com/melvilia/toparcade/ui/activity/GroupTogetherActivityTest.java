/*
 * Robolectric tests of the group-buy screen and its records page, driven by StandInServer data for
 * the logged-in user. open waits until the join button shows the label that the user's state
 * produces: a join label for an outsider, an in-progress label for a member of s1. Paying goes
 * through RechargePayDialog and the WeChat path; a test turns the paid flag on, and the @After
 * method turns it off again so the next test starts unpaid.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupTogetherActivityTest {
    /** seed: group s1 (2 people, ¥25, 300+30 coins, two users online); u3 (13900002020) is in s1 while it forms. */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static GroupTogetherActivity open(String joinText) {
        // The join label is set from the server's answer, so waiting for the expected text means
        // loading is done.
        GroupTogetherActivity group = Robolectric.buildActivity(GroupTogetherActivity.class).setup().get();
        await(() -> joinText.equals(text(group, R.id.tv_join)));
        return group;
    }

    @After
    public void unpaidAgain() throws Exception {
        // @After runs even when an assertion fails, so the flag set in the first test never leaks
        // into another.
        StandInServer.paid("com.tencent.mm.opensdk.openapi.WXApiStandIn", false);
    }

    @Test
    public void theRulesCountdownAndOnlineUsersShowAndJoiningPaysAtTheGroupsPrice() throws Exception {
        StandInServer.logIn("13900002021");
        GroupTogetherActivity group = open("我也加入");
        // Built from the seed: a 2-person group, 300 coins plus a 30-coin bonus.
        assertEquals("2人团购成功\n获得300+30头号币", text(group, R.id.tv_2_group_tip));
        assertEquals(2, ((RecyclerView) group.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) group.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        // Waits until the countdown has written an hour value other than "00".
        await(() -> !"00".equals(text(group, R.id.tv_hour)));

        group.findViewById(R.id.tv_join).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof RechargePayDialog);
        // The sheet's total is the group's price, ¥25, with one decimal place.
        assertEquals("¥ 25.0", ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString());

        StandInServer.installWeChat();
        StandInServer.payByWeChat(sheet);
        // WeChat is installed but the paid flag is still off, so there is no success toast and the
        // sheet stays up.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        StandInServer.paid("com.tencent.mm.opensdk.openapi.WXApiStandIn", true);
        // With the flag on, the same attempt reaches the success toast and the sheet closes.
        StandInServer.payByWeChat(sheet);
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aUserInAFormingGroupCantJoinAnotherAndSeesItInTheRecords() throws InterruptedException {
        StandInServer.logIn("13900002020");
        GroupTogetherActivity group = open("正在拼团");
        group.findViewById(R.id.tv_join).performClick();
        // u3 is already in s1 while it forms, so the tap only shows this toast and opens no pay
        // sheet.
        await(() -> "已参加拼团，只可参加一个拼团".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RechargePayDialog);

        Thread.sleep(600); // ClickUtil drops a second tap within its interval
        // The title bar's right button opens the group records.
        group.findViewById(R.id.tv_title_right_btn).performClick();
        Intent next = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupTogetherRecordActivity.class.getName(), next.getComponent().getClassName());

        GroupTogetherRecordActivity records = Robolectric.buildActivity(GroupTogetherRecordActivity.class, next).setup().get();
        RecyclerView rows = records.findViewById(R.id.recyclerView1);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is the forming s1 group and row 1 a finished 5-person group. The coins line shows
        // only the base 300 for s1, without the 30 bonus shown in the tip.
        assertEquals("25元 2人团 拼团中", ((TextView) AddressActivityTest.row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("获得300头号币", ((TextView) AddressActivityTest.row(rows, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("60元 5人团 拼团成功", ((TextView) AddressActivityTest.row(rows, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("获得900头号币", ((TextView) AddressActivityTest.row(rows, 1).findViewById(R.id.tv_content)).getText().toString());
    }
}
