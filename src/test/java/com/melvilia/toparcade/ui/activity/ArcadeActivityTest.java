package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.CharterCardInfo;
import com.melvilia.toparcade.data.bean.MachineClassification;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArcadeActivityTest {
    /** A new player (the seed's newUser: 100 game coins), so other tests' coins stay as seeded; m3 costs 30. */
    private static final String PHONE = "13800000030";
    /**
     * Kept so leave() can end the room's lifecycle after each test.
     */
    private ActivityController<ArcadeActivity> controller;
    private ArcadeActivity room;

    @Before
    public void enterTheArcadeRoomLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.logIn(PHONE);

        // as ActivityHelper.toArcadeActivity opens the room of the seed's arcade machine
        MachineClassification.MachineDetail m3 = new Gson().fromJson(
                "{machineId:'m3', machineName:'宝石街机', mtypeCode:101, machinePrice:30, machineLiveUrl:'rtmp://localhost/live/m3'}",
                MachineClassification.MachineDetail.class);
        // The room reads its machine from the machineDetail extra as JSON, as built above.
        Intent intent = new Intent(app, ArcadeActivity.class).putExtra("machineDetail", new Gson().toJson(m3));
        controller = Robolectric.buildActivity(ArcadeActivity.class, intent).setup();
        room = controller.get();
    }

    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theJoystickSendsItsDirectionAndAutoCoinNeedsEnoughCoins() {
        room.findViewById(R.id.tv_start).performClick();
        // Starting costs 30 of the 100 coins, so the shown balance drops to 70.
        await(() -> room.isPlaying() && "70".equals(room.tvCoin.getText().toString()));
        assertEquals(View.VISIBLE, room.llCountDown.getVisibility());

        // pushed to the left edge: command 32, once; released: 37 and the stored command clears
        touch(MotionEvent.ACTION_DOWN, 0, room.rockerView.getHeight() / 2f);
        // The value read back is the stored command: 32 after the push to the left, then 0 after
        // release.
        assertEquals(32, room.getCountdownSeconds());
        touch(MotionEvent.ACTION_UP, 0, room.rockerView.getHeight() / 2f);
        assertEquals(0, room.getCountdownSeconds());

        // settled: the game ends; two more games leave 10 coins, below the 30 auto coin needs
        for (String left : new String[]{"40", "10"}) {
            room.findViewById(R.id.tv_settle).performClick();
            await(() -> !room.isPlaying());
            room.findViewById(R.id.tv_start).performClick();
            await(() -> room.isPlaying() && left.equals(room.tvCoin.getText().toString()));
        }
        // With 10 coins, below 30, the auto-coin box is refused with a toast and stays off.
        room.cbAutoCoin.performClick();
        await(() -> "游戏币少于30，无法开启自动投币".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(room.isAutoCoin);
    }

    @Test
    public void settlingUnderACharterCardKeepsTheGameAndItsCharterTimeRunning() throws InterruptedException {
        // A one-unit charter card built as JSON is handed to the room's listener as if the player
        // had picked it.
        CharterCardInfo card = new Gson().fromJson("{id:'c9', charterTime:1}", CharterCardInfo.class);
        new CharterCardSelectListener(room).onCharterCardSelected(card);
        await(() -> room.isPlaying() && room.isCharter);
        room.findViewById(R.id.tv_settle).performClick();
        await(() -> "包机卡使用中".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the charter countdown before the pause, to show it keeps dropping after the
        // settle.
        int left = room.countdownSeconds2;
        // Waits 1.5 seconds in real time; by then the countdown must be lower.
        Thread.sleep(1500);
        assertTrue(room.countdownSeconds2 < left);
        room.onBackPressed(); // leaving the room ends the game
        await(() -> !room.isPlaying());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single touch event at the given point, with no meta state.
        room.rockerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theSwitchListShowsTheArcadeMachines() {
        room.findViewById(R.id.tv_room_manage_num).performClick();
        // The list fills from a server call after the tap, so this waits until it has rows.
        await(() -> room.mSwitchRoomAdapter.getItemCount() > 0);
        assertEquals("宝石街机", room.machineDetailList.get(0).getMachineName());
    }
}
