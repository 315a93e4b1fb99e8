/*
 * Covers the wallet's three tabs and the level-up dialog raised by a push message. Every test
 * starts from the same state: u1 logged in, the function config kept, and WalletActivity opened on
 * tab 0 with the main looper idled so first loads are delivered. Fragments are fetched by tab
 * index, 0 for coins, 1 for lottery and 2 for doll coins. List rows are clicked only after a
 * manual measure and layout, because without them the RecyclerView has no child views to click.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.reveiver.CIMPushMessageReceiver;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.event.message.MessageEvent;
import app.ui.home.LotteryCurrencyFragment;
import app.ui.home.WalletDollCurrencyFragment;
import app.ui.home.WalletGameCurrencyFragment;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /** seed: u1 has 500 coins and 1200 lottery at 0.1 coins each; coin recharges p1 (¥6), p2 (¥30), p3 (month card). */
    private final Application app = RuntimeEnvironment.getApplication();
    private WalletActivity wallet;

    @Before
    public void openTheWalletAsTheMineTabDoes() {
        StandInServer.logIn("13800000001");
        StandInServer.keepFunctionConfig();
        Intent intent = new Intent(app, WalletActivity.class).putExtra("selectedType", 0);
        wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sleeps past the tap throttle between taps on the same button; an interrupt fails the test
     * instead of being swallowed.
     */
    private static void pause() {
        try {
            Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCoinRechargeNeedsAPickedItemThenOpensThePaySheet() {
        WalletGameCurrencyFragment coins = (WalletGameCurrencyFragment) wallet.getFragments().get(0);
        assertEquals("500", coins.tv_balance.getText().toString());
        RecyclerView list = coins.recyclerviewCoin;
        await(() -> list.getAdapter().getItemCount() == 3);

        coins.tv_ok.performClick();
        // The toast names the reward from the game_recharge_reward_name resource, so the expected
        // text is built the same way.
        await(() -> ("请先选择要充值的" + app.getString(R.string.game_recharge_reward_name)).equals(ShadowToast.getTextOfLatestToast()));

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Child 2 is p3, the month card, and picking it reveals the monthly tip.
        list.getChildAt(2).performClick();
        assertEquals(android.view.View.VISIBLE, coins.tvMonthlyTip.getVisibility());
        coins.tv_ok.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet shows the price after a space with one decimal place, so the month card totals
        // ¥ 18.0.
        assertEquals("¥ 18.0", ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void exchangingLotteryChecksTheAmountThenShowsTheServersCoins() {
        // Selecting the tab and idling lets the lottery fragment be created before it is fetched.
        wallet.getTabLayout().getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        LotteryCurrencyFragment lottery = (LotteryCurrencyFragment) wallet.getFragments().get(1);
        // Each submit waits out the throttle first, or the tap would be dropped.
        pause();
        lottery.tvOk.performClick();
        // An empty field is refused with a toast that names the output reward.
        await(() -> ("先输入要兑换的" + app.getString(R.string.game_output_reward_name) + "数量").equals(ShadowToast.getTextOfLatestToast()));

        pause();
        lottery.etContent.setText("150");
        lottery.tvOk.performClick();
        // 150 is refused because the amount must be a whole multiple of 100.
        await(() -> "请输入100的倍数".equals(ShadowToast.getTextOfLatestToast()));

        pause();
        lottery.etContent.setText("200");
        lottery.tvOk.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        // At 0.1 coins per lottery, 200 lottery gives 200 × 0.1 = 20, shown as +20 in the success
        // dialog.
        assertEquals("+20", ((TextView) success.findViewById(R.id.tv_get_coin)).getText().toString());
    }

    @Test
    public void theDollTabShowsDollCoinsAndItsOwnRecharges() {
        // seed: u1 holds 3 doll coins; p4 (¥10) is the one doll coin recharge
        wallet.getTabLayout().getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // The doll tab shows a balance of 3 straight after idling.
        WalletDollCurrencyFragment dolls = (WalletDollCurrencyFragment) wallet.getFragments().get(2);
        assertEquals("3", dolls.tvBalance.getText().toString());
        RecyclerView list = dolls.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // p4 is the only row, so child 0 picks it and the sheet totals ¥ 10.0.
        list.getChildAt(0).performClick();
        dolls.tvOk.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("¥ 10.0", ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void aPushedVipChangeShowsTheLevelUpDialog() {
        // The receiver is called directly with a MSG_VIP_CHANGE event, and levelNum 3 from its
        // JSON is what the dialog title shows.
        new CIMPushMessageReceiver().onPushMessage(
                new MessageEvent("MSG_VIP_CHANGE", "{\"levelNum\":3,\"proportionGiftCurrency\":0.05}"), new Intent());
        Dialog levelUp = ShadowDialog.getLatestDialog();
        assertTrue(levelUp.isShowing());
        assertEquals("恭喜升级到Lv.3!", ((TextView) levelUp.findViewById(R.id.tv_title)).getText().toString());
    }
}
