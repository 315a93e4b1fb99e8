/*
 * Exercises the profile screens against StandInServer. Each test logs in by phone number, builds a
 * screen, and uses await to wait until network callbacks reach the views. The tests cover the
 * nickname dialog, label choice gated on noble status, the follow screen's two tabs, and paging of
 * the followed list. A later logIn in the same test replaces the stored login, so each screen is
 * built after the logIn it depends on.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.callback.UniversalSimpleCallback;
import app.net.callback.ApiService;
import app.ui.home.FollowListFragment;

import static com.melvilia.toparcade.testutil.Rows.row;
import static com.melvilia.toparcade.testutil.Rows.text;
import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void anEmptyNicknameIsRefusedAndANewOneIsSavedOnTheServer() {
        StandInServer.logIn("13900000016");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.rl_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving an empty field must raise the refusal toast and leave the dialog open for another
        // try.
        dialog.findViewById(R.id.tv_save).performClick();
        await(() -> "还没有输入哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_content)).setText("星星");
        dialog.findViewById(R.id.tv_save).performClick();
        TextView name = profile.findViewById(R.id.tv_name);
        // The name view changes only after the server answers, and the stored login in SPUtil must
        // carry the new name as well.
        await(() -> "星星".equals(name.getText().toString()));
        assertEquals("星星", SPUtil.getLoginInfo(profile).getUserInfo().getName());
    }

    @Test
    public void aNoblePlayerSavesTheChosenLabelAndOthersAreToldToBecomeNoble() {
        StandInServer.logIn("13900000017");
        UserLableActivity commoner = Robolectric.buildActivity(UserLableActivity.class).setup().get();
        // This player gets the become-noble toast on save, so the save is refused before any label
        // is stored.
        commoner.getRightTextView().performClick();
        await(() -> "开通贵族即可设置个性标签".equals(ShadowToast.getTextOfLatestToast()));

        StandInServer.logIn("13800000002");
        UserLableActivity noble = Robolectric.buildActivity(UserLableActivity.class).setup().get();
        // Labels come from a server load, so the test waits for row 0 to bind before tapping it.
        await(() -> row(noble.recyclerView, 0) != null);
        // a second tap on the chosen label takes the choice back
        row(noble.recyclerView, 0).performClick();
        row(noble.recyclerView, 0).performClick();
        assertNull(noble.getSelectedLable());
        // A third tap chooses the label again, and its name shows in tvName.
        row(noble.recyclerView, 0).performClick();
        assertEquals("抓娃娃达人", noble.tvName.getText().toString());
        // Idling the main looper runs the UI work posted by the selection before the save tap.
        ShadowLooper.idleMainLooper();
        noble.getRightTextView().performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save also updates the stored login, whose label id must become the chosen label's
        // id, 1.
        assertEquals("1", SPUtil.getLoginInfo(noble).getUserInfo().getPersonalLabelId());
    }

    @Test
    public void theFollowScreenListsFollowedUsersAndFans() {
        StandInServer.logIn("13800000001");
        // selectedType 0 opens on the followed tab, and the pager holds two pages, followed and
        // fans.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("selectedType", 0);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        ViewPager pager = follows.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        FollowListFragment followed = (FollowListFragment) follows.getFragments().get(0);
        await(() -> row(followed.recyclerView, 0) != null);
        assertEquals("小鹿", text(row(followed.recyclerView, 0), R.id.tv_user_name));

        StandInServer.logIn("13800000002");
        Intent fansIntent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("selectedType", 1);
        FollowActivity fansScreen = Robolectric.buildActivity(FollowActivity.class, fansIntent).setup().get();
        // The fans list is page 1 of the pager, matching selectedType 1.
        FollowListFragment fans = (FollowListFragment) fansScreen.getFragments().get(1);
        // The wait covers the fragment being resumed as well as its first row binding.
        await(() -> fans.isResumed() && row(fans.recyclerView, 0) != null);
        assertEquals("阿星", text(row(fans.recyclerView, 0), R.id.tv_user_name));
    }

    @Test
    public void theFollowedListLoadsTheNextPageAtItsEnd() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> players = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            // The %02d suffix gives 21 new numbers, for example i = 5 gives 13900001605; the id of
            // each new player is collected.
            players.add(StandInServer.logIn(String.format("139000016%02d", i)).getUserInfo().getUserId());
        }
        // The follower logs in last, so SPUtil.getUserId returns its id as the follower in every
        // followUser call.
        StandInServer.logIn("13900001699");
        int[] followed = {0};
        for (String player : players) {
            ApiService.getInstance(app).followUser(SPUtil.getUserId(app), player, 0, new UniversalSimpleCallback() {
                public void onSuccess(UniversalBean value) { followed[0]++; }
                // Any failed follow throws, so the wait below ends only if all 21 follows succeed.
                public void onError(int code) { throw new AssertionError("followUser " + code); }
            });
        }
        // The calls are sent together and answer asynchronously; the screen opens only once the
        // count reaches 21.
        await(() -> followed[0] == 21);

        Intent intent = new Intent(app, FollowActivity.class).putExtra("selectedType", 0);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        RecyclerView list = ((FollowListFragment) follows.getFragments().get(0)).recyclerView;
        // Row 19 is the twentieth, the last row of a full first page.
        await(() -> row(list, 19) != null);
        // Scrolling far past the end reaches the bottom of the list and triggers the next page
        // load.
        list.scrollBy(0, 10_000);
        // the first page holds 20; the 21st comes with the next page, once
        await(() -> list.getAdapter().getItemCount() == 21);
    }
}
