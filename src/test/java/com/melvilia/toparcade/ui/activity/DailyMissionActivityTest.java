/*
 * One test of the daily mission: a new user sees 0/1 progress and is refused the reward, then
 * plays three games on m2 through StandInServer, and a freshly built screen shows 1/1 and lets the
 * reward be claimed. Real-time sleeps come before each claim click.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DailyMissionActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts a game on the coin pusher m2 and leaves it, as its room does. */
    private static void playOnce(Activity activity) {
        // Operate type "10" then "30" on m2 make one game: a start and then a leave.
        for (String operateType : new String[]{"10", "30"}) {
            StandInServer.operateGame(SPUtil.getUserId(activity), "m2", operateType);
        }
    }

    private static void afterTheFastClickWindow() throws InterruptedException {
        // Sleeps 350 ms of real time so that the next click falls outside the fast-click window.
        Thread.sleep(350);
    }

    @Test
    public void theRewardIsClaimedOnceTodaysGamesAreDone() throws InterruptedException {
        StandInServer.logIn("13900002002");
        DailyMissionActivity mission = Robolectric.buildActivity(DailyMissionActivity.class).setup().get();
        await(() -> "0/1".equals(text(mission, R.id.tv_process)));
        assertEquals("未完成", text(mission, R.id.tv_get_reward));
        afterTheFastClickWindow();
        mission.findViewById(R.id.tv_get_reward).performClick();
        await(() -> "今日任务未完成".equals(ShadowToast.getTextOfLatestToast()));

        // Three games complete the mission; a new screen is built to read the state after them.
        for (int game = 0; game < 3; game++) playOnce(mission);
        DailyMissionActivity done = Robolectric.buildActivity(DailyMissionActivity.class).setup().get();
        await(() -> "领取奖励".equals(text(done, R.id.tv_get_reward)));
        assertEquals("1/1", text(done, R.id.tv_process));
        assertEquals("已完成", text(done, R.id.tv_status));
        afterTheFastClickWindow();
        done.findViewById(R.id.tv_get_reward).performClick();
        // The button turns to its claimed text, and the toast confirms the claim.
        await(() -> "已领取".equals(text(done, R.id.tv_get_reward)));
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
