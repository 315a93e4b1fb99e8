/*
 * Starts MainActivity2 as a signed-in user and checks three behaviours: the coin balance and
 * switching to the Mine tab, quick start on the first row opening DollActivity for machine m1, and
 * the screen-off and screen-on broadcasts starting and then finishing SinglePixelActivity. Each
 * test waits on server-driven views or the recorded next started activity.
 */
package com.melvilia.toparcade;

import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.activity.DollActivity;
import com.melvilia.toparcade.ui.activity.SinglePixelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    @Test
    public void theHomeTabShowsTheUsersCoinsAndTheMineTabSwitchesTheFragment() {
        StandInServer.logIn("13800000001");

        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The view with the coin text is not there straight after setup(), so it is waited for
        // before being read.
        await(() -> activity.findViewById(R.id.tv_coin) != null);
        TextView coins = activity.findViewById(R.id.tv_coin);
        await(() -> "500".equals(coins.getText().toString()));
        // Four tabs; index 3 is the one selected below.
        assertEquals(4, activity.mTabLayout.getTabCount());
        assertTrue(activity.getHomeFragment().isVisible());

        activity.mTabLayout.getTabAt(3).select();
        // Runs the fragment transaction the tab selection posted, so the hidden states below are
        // settled.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getMineFragment().isHidden());
        assertTrue(activity.getHomeFragment().isHidden());
    }

    @Test
    public void quickStartOnTheClawRowEntersTheIdleClawMachine() {
        StandInServer.logIn("13800000001");
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // the tabs and their fragments come with the function config
        await(() -> activity.getHomeFragment().getView() != null);
        RecyclerView types = activity.getHomeFragment().requireView().findViewById(R.id.recyclerView1);
        // Without a measure and layout the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        // the first row is the claw machines' (抓娃娃); the seed's m1 is idle
        types.getChildAt(0).findViewById(R.id.tv_fast_start).performClick();
        // peek leaves the intent in place so it can be taken on the next line.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(DollActivity.class.getName(), room.getComponent().getClassName());
        // machineDetail is a JSON string; the check only needs the machineId field to be m1.
        assertTrue(room.getStringExtra("machineDetail").contains("\"machineId\":\"m1\""));
    }

    @Test
    public void theScreenTurningOffShowsTheOnePixelScreenAndTurningOnFinishesIt() {
        StandInServer.logIn("13800000001");
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);

        // The interactive state is set before each broadcast so anything checking PowerManager
        // during delivery sees the new state.
        shadowOf(power).setIsInteractive(false);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Delivers the broadcast and runs what its receiver posts.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), next.getComponent().getClassName());
        SinglePixelActivity pixel = Robolectric.buildActivity(SinglePixelActivity.class, next).setup().get();
        assertFalse(pixel.isFinishing());

        shadowOf(power).setIsInteractive(true);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // Turning the screen on finishes the one-pixel activity started above.
        assertTrue(pixel.isFinishing());
    }
}
