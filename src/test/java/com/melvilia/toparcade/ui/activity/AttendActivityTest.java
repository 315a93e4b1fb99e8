/*
 * Robolectric tests of the daily sign-in screen, run against StandInServer. The shared helper logs
 * a user in, opens AttendActivity, waits for the sign-in button, clicks it and waits for the
 * button to switch to the video offer. The tests then check the success dialog, the streak hint
 * and the stored AttendInfo, a rewarded video round that makes the screen fetch the sign-in info
 * again, and the device id lookup logged when the screen opens.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.AttendInfo;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.dialog.AttendSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttendActivityTest {

    /**
     * Reads the text of the view with this id; a view that is not a TextView throws
     * ClassCastException.
     */
    private static String text(AttendActivity attend, int id) {
        return ((TextView) attend.findViewById(id)).getText().toString();
    }

    private static boolean logged(String tag, String start) {
        // A prefix match, so a log line passes whatever value follows the given start.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    /** Signs in on the screen; the server keeps one sign-in a day. */
    private static AttendActivity signedInToday(String phone) {
        StandInServer.logIn(phone);
        AttendActivity attend = Robolectric.buildActivity(AttendActivity.class).setup().get();
        // Waiting for the loaded button text first makes the click below act as a sign-in, not as
        // the video offer.
        await(() -> "立即签到".equals(text(attend, R.id.tv_attend)));
        attend.findViewById(R.id.rl_attend).performClick();
        await(() -> text(attend, R.id.tv_attend).startsWith("每次观看视频领取"));
        return attend;
    }

    @Test
    public void signingInGivesTheDaysRewardOnceAndTurnsTheButtonToVideos() {
        AttendActivity attend = signedInToday("13900002001");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives the most recently created dialog, so the success dialog must be
        // the last one opened and still showing.
        assertTrue(dialog instanceof AttendSuccessDialog && dialog.isShowing());
        assertEquals("获得 10 游戏币", ((TextView) dialog.findViewById(R.id.tv_obtain_coin)).getText().toString());
        assertEquals("明天签到可得20游戏币", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("已连续签到 1 天", text(attend, R.id.tv_attend_hint));
        assertEquals("每次观看视频领取10头号币", text(attend, R.id.tv_attend));
        assertEquals(1, attend.getAttendInfo().getTodaySign());
    }

    @Test
    public void aRewardedVideoLoadsShowsRewardsAndThenTheSignInInfoIsFetchedAgain() {
        // initSdks is called on an activity that is built but never set up, before the rewarded
        // video is requested.
        Robolectric.buildActivity(AppStartActivity.class).get().initSdks();
        AttendActivity attend = signedInToday("13900002008");
        AttendInfo before = attend.getAttendInfo();
        // A second click on the same view: after the sign-in it leads to the video instead.
        attend.findViewById(R.id.rl_attend).performClick();

        // The `!=` is an identity check: the wait ends only once a new AttendInfo object has
        // replaced the one read before the click.
        await(() -> logged("TopArcade", "Callback --> rewardVideoAd close") && attend.getAttendInfo() != before);
        assertTrue(logged("TopArcade", "Callback --> verify:true"));
        assertEquals(1, attend.getAttendInfo().getTodaySign());
        // Once the video has closed, the screen no longer holds the ad object.
        assertEquals(null, attend.getRewardVideoAd());
    }

    @Test
    public void theDeviceIdIsAskedOfTheDeviceIdSdkWhenTheScreenOpens() {
        StandInServer.logIn("13900002010");
        Robolectric.buildActivity(AttendActivity.class).setup();
        await(() -> logged("TopArcade", "OAID="));
        assertTrue(logged("TopArcade", "获取OAID：获取接口是异步的"));
    }
}
