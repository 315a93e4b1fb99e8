/*
 * Robolectric tests that open MachineClassificationActivity on a chosen tab, wait for its machine
 * cards to appear, tap one and check where the tap leads: a started room activity, a refusal
 * toast, or a ContinueGameDialog or InQueueDialog. Before each test, signIn logs in a seed player
 * through StandInServer and keeps app, api and config in fields. open() turns a big type code into
 * a tab position using config. Server-side state is changed through the play, queue and lock
 * helpers, and the tests that change it undo it at their end so later tests find no running game,
 * queue entry or lock.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.FunctionConfig;
import com.melvilia.toparcade.data.bean.MachineClassifyConfig;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.data.bean.RoomQueueInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.ui.dialog.ContinueGameDialog;
import com.melvilia.toparcade.ui.dialog.InQueueDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callback.RoomQueueCallback;
import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The machine category screen as the home tab opens it: its tabs, each tab's machines from the
 * stand-in server, and a tap on a machine through the pre-entry check to the room or a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MachineClassificationActivityTest {
    /**
     * Seed player logged in before every test; tests that need another VIP level log in again with
     * a different number.
     */
    private static final String PHONE = "13800000001";
    private Application app;
    private ApiService api;
    /**
     * Function config as StandInServer keeps it when signIn runs; open() walks its category list,
     * so it reflects the config before any edit a test saves later.
     */
    private FunctionConfig config;

    /**
     * Runs before each test, so every test starts signed in as PHONE with api and config ready.
     */
    @Before
    public void signIn() {
        StandInServer.logIn(PHONE);
        app = RuntimeEnvironment.getApplication();
        api = ApiService.getInstance(app);
        config = StandInServer.keepFunctionConfig();
    }

    @Test
    public void tabsFollowTheShownCategoriesAndTheAskedTabIsSelected() {
        // Big type 2 is the claw category; three shown categories give three tabs.
        MachineClassificationActivity activity = open(2);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // The selected tab must carry the claw title, which shows that the position computed by
        // open() matches the activity's own tab order.
        assertEquals("抓娃娃", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        // a shown category of a code the app has no screen for gets no tab, and the others keep their titles
        JsonObject kept = new Gson().toJsonTree(config).getAsJsonObject();
        JsonArray categories = new JsonArray();
        // The unknown code 5 goes first and is marked shown; if it got a tab, every title below
        // would move one place and the comparison would fail.
        categories.add(JsonParser.parseString("{isShow:1, mbigTypeCode:5, mbigTypeName:'新品类'}"));
        categories.addAll(kept.getAsJsonArray("machineBigClass"));
        kept.add("machineBigClass", categories);
        // The activity reads this saved config, while open() still counts positions from the
        // unedited field, so open(2) asks for the same tab index as before.
        SPUtil.saveFunctionConfig(app, kept.toString());
        TabLayout withUnknown = open(2).findViewById(R.id.tabLayout);
        assertEquals(3, withUnknown.getTabCount());
        // Checks each of the three titles position by position against the first screen.
        for (int i = 0; i < 3; i++) assertEquals(tabs.getTabAt(i).getText(), withUnknown.getTabAt(i).getText());
    }

    @Test
    public void arcadeTabListsTheArcadeMachinesUnderTheirTypeTitle() {
        MachineClassificationActivity activity = open(0);
        // Card lookup returns null until the arcade list has loaded and laid out that machine's
        // row.
        await(() -> card(activity, "宝石街机") != null);
        // The type title is a separate row in the same list, found through its tv_title view.
        assertTrue(texts(activity, R.id.tv_title).contains("街机"));
    }

    @Test
    public void tappingACoinMachineOpensTheCoinRoom() {
        MachineClassificationActivity activity = open(1);
        await(() -> card(activity, "海盗推币机") != null);
        card(activity, "海盗推币机").performClick();
        // The pre-entry check answers asynchronously, so the test waits for a started activity
        // before taking it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(CoinActivity.class.getName(), room.getComponent().getClassName());
        // The machine reaches the room as JSON in the machineDetail extra; the machineId fragment
        // confirms m2 was sent.
        assertTrue(room.getStringExtra("machineDetail").contains("\"machineId\":\"m2\""));
    }

    @Test
    public void tappingAClawMachineOpensTheClawRoom() {
        MachineClassificationActivity activity = open(2);
        await(() -> card(activity, "粉色兔兔机") != null);
        card(activity, "粉色兔兔机").performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(DollActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPlayerOfTheMachinesVipLevelEntersIt() throws InterruptedException {
        // a new player, level 0, is refused m3 and reads why
        StandInServer.logIn("13800000191");
        // A level-0 player is expected to be refused m3 on the arcade tab.
        MachineClassificationActivity refused = open(0);
        await(() -> card(refused, "宝石街机") != null);
        card(refused, "宝石街机").performClick();
        // The refusal reaches the player only as a toast.
        await(() -> "贵族等级不足".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started for the refused tap.
        assertNull(shadowOf(app).getNextStartedActivity());
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms

        StandInServer.logIn("13900002020"); // u3, VIP2 as m3 asks
        MachineClassificationActivity activity = open(0);
        await(() -> card(activity, "宝石街机") != null);
        card(activity, "宝石街机").performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(ArcadeActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getStringExtra("machineDetail").contains("\"machineId\":\"m3\""));
    }

    @Test
    public void aMachineRefusedWhileAnotherGameRunsOffersToContinueItAndTheRoomGoesOnUncharged() {
        // Starting a game on the coin machine m2 makes the claw tap below be refused; the
        // comment's 500 - 10 is the balance the room must later show.
        play("m2", "1"); // 500 - 10
        MachineClassificationActivity activity = open(2);
        await(() -> card(activity, "粉色兔兔机") != null);
        card(activity, "粉色兔兔机").performClick();
        // The refusal shows as a ContinueGameDialog rather than a started room.
        await(() -> ShadowDialog.getLatestDialog() instanceof ContinueGameDialog);
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView goOn = ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive);
        assertEquals("继续玩", goOn.getText().toString());
        // Continuing opens the room of the running coin game, not the tapped claw machine.
        goOn.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CoinActivity.class.getName(), next.getComponent().getClassName());
        // Building the room from the started intent shows it resumes the game: playing, balance
        // 490 with no second charge, controls shown, bottom layout hidden, countdown running.
        ActivityController<CoinActivity> controller = Robolectric.buildActivity(CoinActivity.class, next).setup();
        CoinActivity room = controller.get();
        await(() -> room.isPlaying() && "490".equals(room.tvCoin.getText().toString()));
        assertEquals(View.VISIBLE, room.llControl.getVisibility());
        assertEquals(View.GONE, room.getBottomLayout().getVisibility());
        assertTrue(room.countDownTime > 0);
        controller.destroy();
        // Operate type 30 leaves the game, so later tests do not find it running.
        play("m2", "30");
    }

    @Test
    public void aMachineTappedWhileQueuedAtAnotherOffersThatRoom() {
        // Joins m2's queue so the claw tap meets a player already queued elsewhere.
        queue("m2", 1);
        MachineClassificationActivity activity = open(2);
        await(() -> card(activity, "粉色兔兔机") != null);
        card(activity, "粉色兔兔机").performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof InQueueDialog);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
        // The tip names the coin machine the player is queued at.
        assertEquals("您正在「海盗推币机」排队中", tip.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals(CoinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Leaves the queue so it does not carry into other tests.
        queue("m2", 0);
    }

    @Test
    public void whileAMachineIsLockedOthersAreRefusedAndTheRoomLockButtonLeadsBackToIt() throws InterruptedException {
        // Locks m2 with card k2 so every other machine is refused.
        lock("m2", true);
        MachineClassificationActivity activity = open(2);
        await(() -> card(activity, "粉色兔兔机") != null);
        card(activity, "粉色兔兔机").performClick();
        await(() -> "您处在锁机状态，无法进入该房间".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        // The lock button sits on the shown tab's page, outside the machine list.
        View button = shownPage(activity).findViewById(R.id.tv_room_lock);
        await(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(CoinActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getStringExtra("machineDetail").contains("\"machineId\":\"m2\""));

        // the coin tab's own button opens the locked coin machine's room as well
        Thread.sleep(400);
        // A fresh screen on the coin tab checks that tab's own lock button.
        View coinButton = shownPage(open(1)).findViewById(R.id.tv_room_lock);
        await(() -> coinButton.getVisibility() == View.VISIBLE);
        coinButton.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CoinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Unlocks m2 so other tests start without a lock.
        lock("m2", false);
    }

    /** Locks a machine with the seed's lock card k2, or unlocks it, as a room's lock card does. */
    private void lock(String machineId, boolean on) {
        // One-element array, because the anonymous callback cannot assign a captured local; the
        // await lambda reads the same slot.
        boolean[] done = new boolean[1];
        UniversalMessageCallback answer = new UniversalMessageCallback() {
            @Override public void onSuccess(UniversalBean value) { done[0] = true; }
            // Any error fails the test from inside the callback.
            @Override public void onError(int code) { throw new AssertionError(code); }
            @Override public void onError(int code, String msg) { throw new AssertionError(msg); }
        };
        // Locking needs the card id, k2 from the seed; unlocking needs only user and machine.
        if (on) api.useLockCard(SPUtil.getUserId(app), machineId, "k2", answer);
        else api.unlockCard(SPUtil.getUserId(app), machineId, answer);
        await(() -> done[0]);
    }

    /** Joins (1) or leaves (0) a machine's queue, as a room's reserve button does. */
    private void queue(String machineId, int operateType) {
        // Completion is marked by a non-null RoomQueueInfo in the array slot.
        RoomQueueInfo[] answer = new RoomQueueInfo[1];
        api.operateMachineQueue(SPUtil.getUserId(app), operateType, machineId, new RoomQueueCallback() {
            @Override public void onSuccess(RoomQueueInfo info) { answer[0] = info; }
            @Override public void onError(int code, String msg) { throw new AssertionError(code); }
        });
        await(() -> answer[0] != null);
    }

    /** Starts ("1") or leaves ("30") a game on a machine, as a room does. */
    private void play(String machineId, String operateType) {
        // Goes to StandInServer directly instead of through ApiService.
        StandInServer.operateGame(SPUtil.getUserId(app), machineId, operateType);
    }

    /** Opens the screen on the tab of the given big type (0 arcade, 1 coin, 2 claw). */
    private MachineClassificationActivity open(int bigType) {
        // Counts shown categories listed before the first one with the wanted code; with arcade,
        // coin and claw all shown, bigType 2 gives tab 2, and a hidden category before claw would
        // not be counted.
        int tab = 0;
        for (MachineClassifyConfig c : config.getMachineClassifyConfigs()) {
            if (c.getMbigTypeCode() == bigType) break;
            if (c.getIsShow() == 1) tab++;
        }
        // The extra carries the tab position, not the big type code.
        Intent intent = new Intent(app, MachineClassificationActivity.class).putExtra("selectedMachineType", tab);
        return Robolectric.buildActivity(MachineClassificationActivity.class, intent).setup().get();
    }

    /** The card on the shown tab whose name is the given one, once the list has been laid out. */
    private View card(MachineClassificationActivity activity, String name) {
        // Compares names with contentEquals because getText returns a CharSequence; returns null
        // while the card is not yet a laid-out child.
        RecyclerView list = shownList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvName = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without tv_name, such as type title rows, are skipped.
            if (tvName != null && name.contentEquals(tvName.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Collects the text of the given view from every laid-out row, skipping rows that lack it.
     */
    private java.util.List<String> texts(MachineClassificationActivity activity, int id) {
        RecyclerView list = shownList(activity);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    private View shownPage(MachineClassificationActivity activity) {
        // Picks the fragment at the ViewPager's current item, so getFragments must be in tab
        // order; requireView throws if that page has no view yet.
        Fragment shown = activity.getFragments().get(activity.getViewPager().getCurrentItem());
        return shown.requireView();
    }

    private RecyclerView shownList(MachineClassificationActivity activity) {
        // A measure and layout pass at 1080 by 1920 makes the RecyclerView bind its rows; without
        // it getChildCount stays at zero.
        RecyclerView list = shownPage(activity).findViewById(R.id.recycler_coin);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
