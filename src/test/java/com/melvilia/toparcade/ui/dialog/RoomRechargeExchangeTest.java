/*
 * Drives the in-room recharge and lottery exchange dialogs of the coin pusher screen. Setup logs
 * in as u1, saves the common config, and builds CoinActivity from a MachineDetail that is parsed
 * from inline JSON and passed back as JSON in the machineDetail extra. The controller is kept so
 * the After method can take the room through pause, stop and destroy. The tests open each dialog
 * through CoinActivity's own show methods and then wait for server answers with await.
 */
package com.melvilia.toparcade.ui.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.DefaultConfigData;
import com.melvilia.toparcade.data.bean.MachineClassification;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.CoinActivity;
import com.melvilia.toparcade.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.callback.DefaultConfigCallback;
import app.net.callback.ApiService;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomRechargeExchangeTest {
    /** seed: u1 holds 1200 lottery at 0.1 coin each; coin packages p2 and p3 are offered in rooms (p1 is the recommended one). */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CoinActivity> controller;
    private CoinActivity room;

    /** Logs in as u1, keeps the common config as the start screen does, and enters the coin pusher m2. */
    @Before
    public void enterTheCoinRoom() {
        StandInServer.logIn("13800000001");
        DefaultConfigData[] config = new DefaultConfigData[1];
        ApiService.getInstance(app).getCommonDataInfo(new DefaultConfigCallback() {
            @Override public void onSuccess(DefaultConfigData data) { config[0] = data; }
            @Override public void onError(int code, String msg) { throw new AssertionError("getCommonDataInfo " + code); }
        });
        await(() -> config[0] != null);
        SPUtil.saveDefaultConfigData(app, new Gson().toJson(config[0]));

        // Gson parses this leniently, so unquoted keys and single-quoted strings are accepted.
        MachineClassification.MachineDetail m2 = new Gson().fromJson(
                "{machineId:'m2', machineName:'海盗推币机', mtypeCode:201, machinePrice:10, machineLiveUrl:'rtmp://localhost/live/m2'}",
                MachineClassification.MachineDetail.class);
        controller = Robolectric.buildActivity(CoinActivity.class,
                new Intent(app, CoinActivity.class).putExtra("machineDetail", new Gson().toJson(m2))).setup();
        room = controller.get();
    }

    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aWeChatOrderNeedsTheAppAndTheUnpaidAnswerShowsNoSuccess() {
        room.showRechargeDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView1);
        // Two rows are expected, p2 and p3, with p1 absent from the room list.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();

        sheet.findViewById(R.id.tv_wechat_pay).performClick();
        // Before WeChat counts as installed, the pay tap only shows the install toast.
        await(() -> "请先安装微信，再进行支付".equals(ShadowToast.getTextOfLatestToast()));

        StandInServer.installWeChat();
        // The toast is cleared so the later check sees only what this payment produces.
        ShadowToast.reset();
        sheet.findViewById(R.id.tv_wechat_pay).performClick();
        // the WeChat stand-in answers by intent to WXPayEntryActivity, as WeChat calls back
        Intent[] answer = new Intent[1];
        // The assignment inside the condition keeps the last started intent, and the wait ends
        // only when that intent targets WXPayEntryActivity.
        await(() -> (answer[0] = shadowOf(app).getNextStartedActivity()) != null
                && WXPayEntryActivity.class.getName().equals(answer[0].getComponent().getClassName()));
        assertEquals(-2, answer[0].getIntExtra("_wxapi_baseresp_errcode", 0));
        // Building WXPayEntryActivity from the answer intent delivers the error code to the screen
        // that handles the pay callback.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        ShadowLooper.idleMainLooper();
        // The unpaid answer must not end in a success toast, and the recharge sheet stays open.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void exchangingLotteryIsClampedToTheBalanceInHundredsAndShowsTheServersCoins() throws Exception {
        room.showExchangeLotteryDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ratio = dialog.findViewById(R.id.tv_exchange_ratio);
        await(() -> ratio.getText().length() > 0);
        // Waits past the tap throttle; each later tap is preceded by the same wait.
        Thread.sleep(600);
        dialog.findViewById(R.id.ll_exchange).performClick();

        EditText amount = dialog.findViewById(R.id.et_content);
        // Typed amounts are clamped to the lottery balance, so 99999 becomes 1200.
        amount.setText("99999");
        assertEquals("1200", amount.getText().toString());

        amount.setText("250");
        Thread.sleep(600);
        // 250 is within the balance but not a multiple of 100, so it is refused.
        dialog.findViewById(R.id.tv_positive).performClick();
        await(() -> "请输入100的倍数".equals(ShadowToast.getTextOfLatestToast()));

        amount.setText("300");
        Thread.sleep(600);
        dialog.findViewById(R.id.tv_positive).performClick();
        // 300 lottery at 0.1 coin each is 30 coins, which the success dialog shows as +30 from the
        // server's answer.
        await(() -> ShadowDialog.getLatestDialog() instanceof ExchangeLotterySuccessInRoomDialog);
        TextView got = ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_coin);
        assertEquals("+30", got.getText().toString());
    }
}
