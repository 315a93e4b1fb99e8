/*
 * Tests of the coin pusher room. enterTheCoinRoomAs logs a seeded user in and opens CoinActivity
 * for machine m2 from a JSON machine detail; the controller and room fields carry that activity to
 * the teardown. The teardown ends any game on m2, destroys the room if it is still alive, stops
 * the push channel and calls StandInServer.host. The tests cover paid pushes and auto coin, a
 * charter card that makes pushes free, a lock card and the server's lock notice, the pusher's
 * mini-events and chat lines shown as bullets over the video.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck;
import com.melvilia.toparcade.data.bean.MachineClassification;
import com.melvilia.toparcade.data.bean.PlayGame;
import com.melvilia.toparcade.data.bean.UserInfo;
import com.melvilia.toparcade.testutil.Rows;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.callback.BeforeEntryRoomCallback;
import app.callback.PlayGameCallback;
import app.callback.UserInfoCallback;
import app.manager.AppDataManager;
import app.net.callback.ApiService;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {
    /** seed: u1 has 500 coins, a coin-pusher charter card k1 and lock card k2; u2 has 80 coins; m2 costs 10. */
    private ActivityController<CoinActivity> controller;
    private CoinActivity room;

    private void enterTheCoinRoomAs(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.logIn(phone);

        // as ActivityHelper.toCoinActivity opens the room of the seed's coin pusher
        MachineClassification.MachineDetail m2 = new Gson().fromJson(
                "{machineId:'m2', machineName:'海盗推币机', mtypeCode:201, machinePrice:10, machineLiveUrl:'rtmp://localhost/live/m2'}",
                MachineClassification.MachineDetail.class);
        // The machine detail travels as a JSON string in the "machineDetail" extra.
        Intent intent = new Intent(app, CoinActivity.class).putExtra("machineDetail", new Gson().toJson(m2));
        controller = Robolectric.buildActivity(CoinActivity.class, intent).setup();
        room = controller.get();
    }

    @After
    public void leave() {
        // free the machine for the next test
        boolean[] done = new boolean[1];
        // Operate type "30" is the same call the room makes on leaving; both callbacks set the
        // flag, so teardown goes on even when no game was running.
        ApiService.getInstance(room).operateGame(SPUtil.getUserId(room), "m2", "30", null, new PlayGameCallback() {
            @Override
            public void onSuccess(PlayGame playGame) {
                done[0] = true;
            }

            @Override
            public void onError(int errCode) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        // The chat test destroys the controller itself, so this guard keeps teardown from
        // destroying it a second time.
        if (!room.isDestroyed()) controller.pause().stop().destroy();
        AppDataManager.stopPush(RuntimeEnvironment.getApplication());
        StandInServer.host();
    }

    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void pushingCoinsCostsThePriceAndAutoCoinTogglesOnlyInAGame() throws Exception {
        enterTheCoinRoomAs("13800000002");
        room.findViewById(R.id.tv_push_coin).performClick();
        await(() -> "请先上机".equals(ShadowToast.getTextOfLatestToast()));

        room.findViewById(R.id.tv_start).performClick();
        // The seeded 80 coins minus the price of 10 gives 70 once the game starts.
        await(() -> room.isPlaying() && "70".equals(text(R.id.tv_coin)));
        room.findViewById(R.id.tv_push_coin).performClick();
        // the push has no answer: let it reach the server in real time before the balance is read again
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The push costs another 10: 70 becomes 60.
        await(() -> "60".equals(text(R.id.tv_coin)));

        room.findViewById(R.id.tv_auto_coin).performClick();
        // Runs the tasks posted by the toggle before its flag and label are read.
        ShadowLooper.idleMainLooper();
        assertTrue(room.isAutoCoinStatus);
        assertEquals("投币(Auto)", text(R.id.tv_push_coin));
        room.findViewById(R.id.tv_auto_coin).performClick();
        // A second click switches auto coin off again, which only the toast shows.
        await(() -> "关闭自动投币中...".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void pickFirstCardAndConfirm(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView1);
        // Waits for the card rows, then measures and lays the list out by hand: a RecyclerView has
        // no child views until layout, so getChildAt(0) would be null.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        dialog.findViewById(R.id.tv_positive).performClick();
    }

    @Test
    public void aCharterCardStartsAGameWhosePushesAreFree() {
        enterTheCoinRoomAs("13800000001");
        // The balance before the game, read from the screen.
        int before = Integer.parseInt(text(R.id.tv_coin));
        room.findViewById(R.id.tv_charter).performClick();
        pickFirstCardAndConfirm(room.getCharterCardDialog());
        await(() -> room.isPlaying() && "投币(包机)".equals(text(R.id.tv_push_coin)));
        room.findViewById(R.id.tv_push_coin).performClick();
        UserInfo[] user = new UserInfo[1];
        // The balance is fetched again from the server, so the screen's own display cannot hide a
        // charge.
        ApiService.getInstance(room).getUserInfo(SPUtil.getUserCode(room), new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                user[0] = userInfo;
            }

            @Override
            public void onError(int errCode) {
                throw new AssertionError("getUserInfo " + errCode);
            }
        });
        await(() -> user[0] != null);
        // An equal balance means neither starting the game nor the push cost coins.
        assertEquals(before, user[0].getCoinBalance());
    }

    @Test
    public void aLockCardWorksOnlyInAGameAndItsHolderSeesTheLockAndCancelsIt() throws Exception {
        enterTheCoinRoomAs("13800000001");
        // Binds u1's push channel, which the lock notice below arrives on.
        StandInServer.connectPush("u1");

        room.findViewById(R.id.tv_lock).performClick();
        pickFirstCardAndConfirm(room.getLockCardDialog());
        await(() -> "游戏中才可使用锁机卡".equals(ShadowToast.getTextOfLatestToast()));

        room.findViewById(R.id.tv_start).performClick();
        await(room::isPlaying);
        // The card picked in the refused first try is still selected, so only the confirm button
        // is clicked.
        room.getLockCardDialog().findViewById(R.id.tv_positive).performClick();
        await(() -> "使用锁机卡成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!room.getLockCardDialog().isShowing());

        // the server's lock notice: the holder sees the lock time and can cancel the lock
        await(() -> room.getLockingInRoomDialog() != null && room.getLockingInRoomDialog().isShowing());
        Dialog locked = room.getLockingInRoomDialog();
        assertEquals("您 已锁定该机器 600 秒", ((TextView) locked.findViewById(R.id.tv_lock_card_time)).getText().toString());
        // 600 seconds, shown as 10 minutes and 00 seconds.
        assertEquals("剩余时间 10分:00秒", ((TextView) locked.findViewById(R.id.tv_time)).getText().toString());
        Thread.sleep(600);
        locked.findViewById(R.id.tv_positive).performClick();
        await(() -> "取消锁机成功".equals(ShadowToast.getTextOfLatestToast()) && !locked.isShowing());
    }

    private int seconds(TextView countDown) {
        // Strips every non-digit, so "(12s)" gives 12.
        return Integer.parseInt(countDown.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void thePushersMiniEventsComeWithItsPushesAndCountDownAtOnce() {
        enterTheCoinRoomAs("13800000001");
        StandInServer.connectPush("u1");
        room.findViewById(R.id.tv_start).performClick();
        await(room::isPlaying);
        // the stand-in's pusher starts catch-loach on the 3rd push of a game and jump-ball on the 5th
        for (int i = 0; i < 5; i++) room.findViewById(R.id.tv_push_coin).performClick();
        // Both event layouts must be visible and both countdowns must read like "(12s)" before the
        // first values are taken.
        await(() -> room.layoutCatchLoach.getVisibility() == View.VISIBLE && room.layoutGetCoin.getVisibility() == View.VISIBLE
                && room.tvCatchLoachCountDown.getText().toString().matches("\\(\\d+s\\)")
                && room.tvJumpBallCountDown.getText().toString().matches("\\(\\d+s\\)"));
        int loach = seconds(room.tvCatchLoachCountDown);
        int ball = seconds(room.tvJumpBallCountDown);
        // Both values must drop below the first reading, which shows each timer counting down.
        await(() -> seconds(room.tvCatchLoachCountDown) < loach && seconds(room.tvJumpBallCountDown) < ball);
    }

    @Test
    public void aSentChatLineCrossesTheVideo() throws InterruptedException {
        enterTheCoinRoomAs("13800000002");
        StandInServer.connectPush("u2");
        List<String> bullets = Rows.bullets(room.danmuView);
        room.etChat.setText("好多金币");
        room.findViewById(R.id.tv_send).performClick();
        await(() -> room.chatAdapter.getItemCount() == 1);
        // the bullet layer takes the next line every 3 s
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> bullets.contains("好多金币"));

        // leaving the room ends the bullet layer's query thread
        Thread query = room.danmuView.queryHandler.getLooper().getThread();
        controller.pause().stop().destroy();
        // Waits at most 2 s for the thread to end before checking that it has.
        query.join(2000);
        assertFalse(query.isAlive());
    }

    @Test
    public void aWatcherGetsThePlayersChatLineInTheListAndAcrossTheVideo() {
        StandInServer.logIn("13800000001");
        // u1 starts a game on m2 before u2 enters the room.
        StandInServer.operateGame("u1", "m2", "1");
        // u2 neither plays nor queues: its entry check, as a machine list makes it, tells the stand-in it is in the room
        StandInServer.logIn("13800000002");
        boolean[] entered = new boolean[1];
        // Each callback stands for a state of the entry check; only onMachineDetail is accepted,
        // and the others fail naming the state they mean.
        ApiService.getInstance(RuntimeEnvironment.getApplication()).checkRoomEntry("u2", "m2", new BeforeEntryRoomCallback() {
            @Override public void onMachineDetail(MachineClassification.MachineDetail detail) { entered[0] = true; }
            @Override public void onEntryChecked(BeforeEntryRoomCheck check) { throw new AssertionError("in a queue"); }
            @Override public void onRoomEntered(BeforeEntryRoomCheck check) { throw new AssertionError("in a game"); }
            @Override public void onRoomLeft(BeforeEntryRoomCheck check) { throw new AssertionError("locked"); }
            @Override public void onError(int errCode, String errMsg) { throw new AssertionError(errMsg); }
        });
        await(() -> entered[0]);
        enterTheCoinRoomAs("13800000002");
        StandInServer.connectPush("u2");
        List<String> bullets = Rows.bullets(room.danmuView);

        // the player sends a line from its own room
        StandInServer.logIn("13800000001");
        ApiService.getInstance(room).sendRoomChat("u1", "m2", "看我推");
        await(() -> room.chatAdapter.getItemCount() == 1);
        // Advances the main looper by the bullet layer's 3 s interval.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> bullets.contains("看我推"));
    }
}
