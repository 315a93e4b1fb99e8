/*
 * Robolectric tests of NobleActivity: the privileges of the player's level, the protocol link, and
 * a purchase that stays unpaid. Both tests log in a seed player through StandInServer, build the
 * activity and wait until its privilege adapter holds two items. The second test then feeds a push
 * message straight into CIMPushMessageReceiver and checks the NobleOpenedDialog it raises.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.reveiver.CIMPushMessageReceiver;
import com.melvilia.toparcade.ui.dialog.NobleOpenedDialog;
import com.melvilia.toparcade.ui.dialog.RechargePayDialog;

import app.event.message.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NobleActivityTest {
    @Test
    public void theLevelShowsItsPrivilegesItsProtocolAndBuyingItStaysUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.logIn("13800000189");
        NobleActivity noble = Robolectric.buildActivity(NobleActivity.class).setup().get();
        // The level shown has two privileges.
        await(() -> noble.mNoblePrivilegeAdapter.getItemCount() == 2);
        assertEquals("贵族标识", noble.mNoblePrivilegeAdapter.getPrivileges().get(0).getName());
        // This player has no noble membership yet, so no expiry date is shown.
        assertEquals("您尚未开通贵族会员业务", noble.tvExpireDate.getText().toString());

        Spanned protocol = (Spanned) noble.tvProtocol.getText();
        // Calls the first ClickableSpan directly, since a plain click on the TextView does not
        // reach a span.
        protocol.getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(noble.tvProtocol);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), opened.getComponent().getClassName());
        // The protocol screen gets its code through the protocolCode extra.
        assertEquals("XY0003", opened.getStringExtra("protocolCode"));

        // Marks WeChat as installed before the pay sheet opens.
        StandInServer.installWeChat();
        noble.tvCommit.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof RechargePayDialog);
        StandInServer.payByWeChat(sheet);
        // After the WeChat payment step the sheet stays open and the button keeps its buy label,
        // so no purchase is completed.
        assertTrue(sheet.isShowing());
        assertEquals("立即开通", noble.tvCommit.getText().toString());
    }

    @Test
    public void aPushedNobleOpeningShowsTheChosenLevelsPrivileges() {
        StandInServer.logIn("13800000190");
        NobleActivity noble = Robolectric.buildActivity(NobleActivity.class).setup().get();
        await(() -> noble.mNoblePrivilegeAdapter.getItemCount() == 2);
        // A MSG_WHETHER_NOBLE_PLAYER event with whetherNoblePlayer 1 tells the screen the player
        // has become a noble.
        new CIMPushMessageReceiver().onPushMessage(
                new MessageEvent("MSG_WHETHER_NOBLE_PLAYER", "{\"whetherNoblePlayer\":1}"), new Intent());
        Dialog opened = ShadowDialog.getLatestDialog();
        assertTrue(opened instanceof NobleOpenedDialog);
        assertTrue(opened.isShowing());
        // The dialog's count must match the two privileges the adapter holds.
        assertEquals("解锁2项专属特权", ((TextView) opened.findViewById(R.id.tv_privilege_num)).getText().toString());
    }
}
