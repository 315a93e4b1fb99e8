/*
 * Tests of the claw machine room. Before each test, user u2 is logged in, the claw tab's machine
 * list is fetched through ApiService, and DollActivity is opened for its first machine, m1; after
 * each test the room is destroyed. The tests cover a paid game with a move and a grab whose result
 * arrives by the settlement query, the video size, the headline, reservation, the tools and
 * instructions dialogs, repair, the back-button exit and chat bullets.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.MachineClassification;
import com.melvilia.toparcade.data.bean.MachineClassificationBean;
import com.melvilia.toparcade.testutil.Rows;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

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

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.MachineClassificationCallback;
import app.manager.AppDataManager;
import app.net.callback.ApiService;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DollActivityTest {
    /** u2 in the seed: 7 doll coins; the claw machine m1 costs 5. */
    private static final String PHONE = "13800000002";
    private ActivityController<DollActivity> controller;
    private DollActivity room;

    @Before
    public void enterTheClawRoomLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.logIn(PHONE);

        // as ActivityHelper.toDollActivity opens the room of the seed's claw machine m1, as the claw tab lists it
        MachineClassificationBean[] claw = new MachineClassificationBean[1];
        // Big type 2 is the claw tab's list; the room opens on the first machine of its first
        // group.
        ApiService.getInstance(app).findMachinesByBigType(SPUtil.getUserId(app), 2, new MachineClassificationCallback() {
            @Override public void onSuccess(MachineClassificationBean value) { claw[0] = value; }
            @Override public void onError(int errCode) { throw new AssertionError(errCode); }
        });
        await(() -> claw[0] != null);
        MachineClassification.MachineDetail m1 = claw[0].getMachineDatas().get(0).getMachineDetails().get(0);
        Intent intent = new Intent(app, DollActivity.class).putExtra("machineDetail", new Gson().toJson(m1));
        controller = Robolectric.buildActivity(DollActivity.class, intent).setup();
        room = controller.get();
    }

    @After
    public void leave() {
        // Only the activity is destroyed here; the chat test stops its own push channel.
        controller.pause().stop().destroy();
    }

    @Test
    public void aGrabAfterAMoveCatchesTheDollAndTheNextGameNeedsCoins() {
        room.findViewById(R.id.tv_start).performClick();
        // Seven doll coins minus the price of 5 leaves 2 once the game starts.
        await(() -> room.isPlaying() && "2".equals(room.tvCoin.getText().toString()));
        assertEquals(View.VISIBLE, room.llCountDown.getVisibility());
        // the live player's snapshot of the start, which the room uploads
        await(() -> room.bitmap != null);

        // A press on the left button is the move made before the grab.
        press(room.mivLeft);
        room.findViewById(R.id.tv_catch).performClick();
        // Advances the main looper 200 ms so the work posted by the grab runs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // no push is bound here: the settlement query brings the result
        await(() -> room.catchDollResultDialog.isShowing());
        assertEquals("恭喜抓到啦~", ((TextView) room.catchDollResultDialog.findViewById(R.id.tv_obtain)).getText().toString());
        assertFalse(room.isPlaying());

        // again: 2 doll coins left, the machine costs 5
        room.catchDollResultDialog.findViewById(R.id.tv_positive).performClick();
        await(() -> "游戏币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(room.isPlaying());
    }

    @Test
    public void theMachinesLiveVideoPlaysInTheRoomsVideoView() {
        await(() -> room.getScreenWidth() > 0);
        // The video view must match the room's screen width and height.
        assertEquals(room.videoView.getWidth(), room.getScreenWidth());
        assertEquals(room.videoView.getHeight(), room.getScreenHeight());
    }

    @Test
    public void theRoomShowsTheLatestHeadline() {
        await(() -> "抓到了粉色兔兔".equals(room.tvHeadline.getText().toString()));
    }

    @Test
    public void reservingTheMachineTurnsThePlayButtonToCancelAndBack() {
        room.playButtonText.performClick();
        // Reserving turns the play button into a cancel button, and a second click turns it back.
        await(() -> "取消预约".equals(room.playButtonText.getText().toString()));
        room.playButtonText.performClick();
        await(() -> "预约排队".equals(room.playButtonText.getText().toString()));
    }

    @Test
    public void theToolsMenuSaysToolsNeedAGame() {
        room.findViewById(R.id.tv_tools).performClick();
        assertTrue(room.getToolsDialog().isShowing());
        TextView tip = room.getToolsDialog().findViewById(R.id.tv_tools_tip);
        assertTrue(tip.getText().toString().endsWith("上机后才可使用道具"));
    }

    @Test
    public void theInstructionsShowTheClawRulesAndTheMachinesInstructionsImage() {
        room.findViewById(R.id.tv_strategy).performClick();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
        assertTrue(tip.getText().toString().startsWith("游戏开始后，每次抓娃娃游戏时间为25秒"));
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.iv);
        await(() -> image.getDrawable() != null);
    }

    @Test
    public void repairIsRefusedBeforeAGameAndItsDialogRecordsIt() {
        room.findViewById(R.id.tv_fix).performClick();
        await(() -> "还未上机，不可呼叫维修".equals(ShadowToast.getTextOfLatestToast()));

        // Calling showFixDialog directly opens the dialog that the refused click above did not.
        room.showFixDialog(room.getMachineDetail().getMachineId());
        room.getFixDialog().findViewById(R.id.tv_positive).performClick();
        await(() -> "报修已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(room.getFixDialog().isShowing());
    }

    @Test
    public void backShowsTheExitNoticeAndLeavesTheRoom() {
        room.onBackPressed();
        // The newest entry in getDialogs is the exit notice, and it must be showing before the
        // room finishes.
        assertTrue(room.getDialogs().get(room.getDialogs().size() - 1).isShowing());
        await(() -> room.isFinishing());
    }

    @Test
    public void aSentChatLineIsPushedToTheRoom() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.connectPush("u2");

        List<String> bullets = Rows.bullets(room.danmuView);
        room.etChat.setText("左边一点");
        room.findViewById(R.id.tv_send).performClick();
        await(() -> room.chatAdapter.getItemCount() == 1);
        assertEquals("左边一点", room.chatAdapter.getChatInfos().get(0).getChatContent());
        // and crosses the video as a bullet, which the bullet layer takes every 3 s
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> bullets.contains("左边一点"));
        // This test bound a push channel, so it stops the channel and calls StandInServer.host
        // itself.
        AppDataManager.stopPush(app);
        StandInServer.host();
    }

    private static void press(View v) {
        // Sends a down at (1,1) and an up 100 ms later with no meta state, which acts as one short
        // touch on the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
