/*
 * Robolectric test of PersonalGrowthActivity, where a finished growth task is claimed for its
 * reward. The test signs a new seed player in for the day through ApiService, opens the screen and
 * waits for its data, then checks the progress text, the sign-in section's subtitle and task gs1's
 * status. Tapping the task's status text claims it, and a final getUserInfo call checks the coin
 * balance. task looks items up in the screen's data list, and tapStatus lays out the list so the
 * row's view holder exists before it is clicked.
 */
package com.melvilia.toparcade.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.TaskItem;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.data.bean.UserInfo;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.callback.UniversalMessageCallback;
import app.callback.UserInfoCallback;
import app.net.callback.ApiService;
import app.ui.adapter.PersonalGrowthAdapter;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalGrowthActivityTest {
    private static TaskItem task(PersonalGrowthActivity growth, String id) {
        // The data list mixes title rows and TaskItems; only TaskItems are matched by id, and a
        // missing id fails with that id.
        for (Object o : growth.getDataList()) if (o instanceof TaskItem && id.equals(((TaskItem) o).getId())) return (TaskItem) o;
        throw new AssertionError(id);
    }

    private static void tapStatus(PersonalGrowthActivity growth, String id) {
        RecyclerView list = growth.recycler;
        // measure(0, 0) leaves both sizes unspecified; the 1000 by 5000 layout binds enough rows
        // that findViewHolderForAdapterPosition is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // The index in the data list is the adapter position.
        int position = growth.getDataList().indexOf(task(growth, id));
        ((PersonalGrowthAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(position)).getStatusText().performClick();
    }

    @Test
    public void aFinishedTaskIsClaimedForItsRewardAndThenShownAsClaimed() {
        LoginInfo login = StandInServer.logIn("13800000188");
        String userId = login.getUserInfo().getUserId();
        boolean[] signed = new boolean[1];
        // Signing in finishes task gs1; errors are ignored, so a failure shows only as the await
        // below never passing.
        ApiService.getInstance(RuntimeEnvironment.getApplication()).signIn(userId, new UniversalMessageCallback() {
            public void onSuccess(UniversalBean bean) { signed[0] = true; }
            public void onError(int code) { }
            public void onError(int code, String msg) { }
        });
        await(() -> signed[0]);

        PersonalGrowthActivity growth = Robolectric.buildActivity(PersonalGrowthActivity.class).setup().get();
        await(() -> growth.getPersonalGrowthBean() != null);
        // One of seven tasks done after the sign-in.
        assertEquals("1/7", growth.tvProcess.getText().toString());
        // Status "1" is finished but not yet claimed.
        assertEquals("1", task(growth, "gs1").getTaskStatus());
        // the sign-in section's subtitle shows the whole count done
        int title = growth.getDataList().indexOf(task(growth, "gs1")) - 1;
        RecyclerView list = growth.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        PersonalGrowthAdapter.TitleViewHolder holder = (PersonalGrowthAdapter.TitleViewHolder) list.findViewHolderForAdapterPosition(title);
        assertTrue(holder.getSubtitleText().getText().toString().startsWith("(当前：1) "));

        tapStatus(growth, "gs1");
        // Status "2" marks the task as claimed.
        await(() -> "2".equals(task(growth, "gs1").getTaskStatus()));
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        // the task pays its own reward, 20 coins, on top of a new player's 100 and the first sign-in's 10
        int[] coins = {-1};
        ApiService.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(String.valueOf(login.getUserInfo().getUserCode()), new UserInfoCallback() {
            public void onSuccess(UserInfo info) { coins[0] = info.getCoinBalance(); }
            public void onError(int code) { throw new AssertionError("getUserInfo " + code); }
        });
        await(() -> coins[0] != -1);
        // 100 for a new player, 10 for the first sign-in and 20 for the task: 130.
        assertEquals(130, coins[0]);
    }
}
