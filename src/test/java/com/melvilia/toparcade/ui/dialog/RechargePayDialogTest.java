/*
 * Tests the recharge pay sheet opened from the coin tab of the wallet. Setup fetches the common
 * config, saves it to SPUtil as JSON, keeps the function config, then opens the sheet for p1; a
 * test that opens the sheet again reassigns the sheet field. StandInServer.paid sets, per payment
 * class, whether the next payment reports paid, and the After method sets both back to unpaid so
 * one test's answer does not carry into the next.
 */
package com.melvilia.toparcade.ui.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.DefaultConfigData;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.callback.DefaultConfigCallback;
import app.net.callback.ApiService;
import app.ui.home.WalletGameCurrencyFragment;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargePayDialogTest {
    /** seed: u1's coin recharges p1 costs ¥6 and p2 ¥30; coupon c1 (满30减5) takes ¥5 off one of at least ¥30. */
    private final Application app = RuntimeEnvironment.getApplication();
    private WalletActivity wallet;
    private WalletGameCurrencyFragment coins;
    private Dialog sheet;

    /** Logs in, keeps the configs as the start screens do, and opens the pay sheet for p1 from the wallet. */
    @Before
    public void openThePaySheetFromTheWallet() {
        StandInServer.logIn("13800000001");
        ApiService api = ApiService.getInstance(app);
        // One-element array holds the callback's value for await to poll.
        Object[] configs = new Object[1];
        api.getCommonDataInfo(new DefaultConfigCallback() {
            @Override public void onSuccess(DefaultConfigData data) { configs[0] = data; }
            @Override public void onError(int code, String msg) { throw new AssertionError("getCommonDataInfo " + code); }
        });
        await(() -> configs[0] != null);
        // The fetched config is turned back into JSON because saveDefaultConfigData takes a
        // string.
        SPUtil.saveDefaultConfigData(app, new Gson().toJson(configs[0]));
        StandInServer.keepFunctionConfig();

        wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(app, WalletActivity.class).putExtra("selectedType", 0)).setup().get();
        coins = (WalletGameCurrencyFragment) wallet.getFragments().get(0);
        RecyclerView list = coins.recyclerviewCoin;
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Child 0 is p1, after the list has been measured and laid out so the row exists.
        list.getChildAt(0).performClick();
        coins.tv_ok.performClick();
        sheet = ShadowDialog.getLatestDialog();
        // Confirms the sheet opened on p1 at ¥ 6.0 before any test runs.
        assertEquals("¥ 6.0", total());
    }

    @After
    public void unpaidAgain() throws Exception {
        StandInServer.paid("com.tencent.mm.opensdk.openapi.WXApiStandIn", false);
        StandInServer.paid("com.alipay.sdk.app.PayTask", false);
    }

    private String total() {
        return ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void aCouponNeedsItsThresholdAndTheOrderKeepsTheDiscountedPrice() throws Exception {
        chooseCoupon(); // on p1, ¥6
        // c1 needs at least ¥30, so applying it to ¥6 fails with a toast and the total stays ¥
        // 6.0.
        await(() -> "选择优惠券失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("¥ 6.0", total());

        sheet.findViewById(R.id.iv_close).performClick();
        // The list outlives the closed sheet, so child 1, p2, can be picked without another
        // layout.
        coins.recyclerviewCoin.getChildAt(1).performClick(); // p2, ¥30
        // what Alipay answers the wallet's handler: the order it was handed
        Handler walletHandler = coins.payHandler;
        Map<?, ?>[] paid = new Map<?, ?>[1];
        // The wrapper records the message object and then forwards it, so the wallet still handles
        // the payment result as before.
        coins.payHandler = new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) { paid[0] = (Map<?, ?>) msg.obj; walletHandler.handleMessage(msg); }
        };
        coins.tv_ok.performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("¥ 30.0", total());
        chooseCoupon();
        // ¥30 meets c1's threshold, so 30 − 5 = 25 and the sheet shows ¥ 25.0 with a discount line
        // of - 5.
        await(() -> "¥ 25.0".equals(total()));
        assertEquals("- 5", ((TextView) sheet.findViewById(R.id.tv_reduce_money)).getText().toString());

        // Alipay must resolve as installed before the pay button reaches the payment call.
        installAlipay();
        StandInServer.paid("com.alipay.sdk.app.PayTask", true);
        sheet.findViewById(R.id.rl_alipay).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> paid[0] != null);
        // The answer ends with the ordered amount, so the order was built from the discounted 25.0
        // rather than 30.
        assertTrue(String.valueOf(paid[0].get("result")).endsWith("&total_amount=25.0"));
    }

    /**
     * Opens the coupon list, waits for its single coupon, lays the list out so row 0 exists, picks
     * it and confirms; the caller checks whether it applied.
     */
    private void chooseCoupon() {
        sheet.findViewById(R.id.rl_coupon).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.recyclerView1);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        coupons.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Registers an activity for ACTION_VIEW with CATEGORY_DEFAULT and the alipays scheme, so a
     * package manager query for that scheme finds an app.
     */
    private void installAlipay() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    @Test
    public void weChatPayUnpaidKeepsTheSheetAndPaidClosesIt() throws Exception {
        StandInServer.installWeChat();

        StandInServer.payByWeChat(sheet);
        // An unpaid answer raises no toast and leaves the sheet open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        StandInServer.paid("com.tencent.mm.opensdk.openapi.WXApiStandIn", true);
        StandInServer.payByWeChat(sheet);
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A paid answer toasts success and closes the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void alipayNeedsTheAppThenAnswersUnpaidOrPaid() throws Exception {
        sheet.findViewById(R.id.rl_alipay).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> "请先安装支付宝，再进行支付".equals(ShadowToast.getTextOfLatestToast()));

        installAlipay();
        // The install toast is cleared so the null check below sees only toasts from this tap.
        ShadowToast.reset();
        sheet.findViewById(R.id.tv_pay).performClick();
        // PayTask answers on its own thread; the result reaches the wallet's handler as PayResult
        Thread.sleep(300);
        // Idling runs anything posted to the main looper before the unpaid state is checked.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        StandInServer.paid("com.alipay.sdk.app.PayTask", true);
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the payment class reports paid, the same tap toasts success and the sheet closes.
        assertFalse(sheet.isShowing());
    }
}
