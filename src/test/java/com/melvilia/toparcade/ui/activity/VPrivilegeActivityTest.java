/*
 * Opens the VIP privilege screen as a player with no progress and checks the level header and the
 * privilege list once the server's answer fills the adapter.
 */
package com.melvilia.toparcade.ui.activity;

import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VPrivilegeActivityTest {
    @Test
    public void aNewPlayerSeesTheLevelsAndWhatTheNextOneNeeds() {
        StandInServer.logIn("13800000187");
        VPrivilegeActivity vip = Robolectric.buildActivity(VPrivilegeActivity.class).setup().get();
        await(() -> vip.mVPrivilegeAdapter.getItemCount() == 3);
        assertEquals("VIP0", vip.tvVip.getText().toString());
        assertEquals("VIP1", vip.tvNextLevel.getText().toString());
        // Progress reads current V value over the next level's threshold, 0/100, and the tip gives
        // the 100 still needed.
        assertEquals("0/100", vip.tvProgress.getText().toString());
        assertEquals("还需要 100 V值升级", vip.tvProgressTip.getText().toString());
        // The list starts at VIP1, not at the player's own VIP0.
        assertEquals("VIP1", vip.mVPrivilegeAdapter.getPrivileges().get(0).getLevelString());
    }
}
