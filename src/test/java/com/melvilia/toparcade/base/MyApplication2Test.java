package com.melvilia.toparcade.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplication2Test {

    @Test
    public void exitAppFinishesEveryOpenActivityAndEndsTheProcess() {
        MyApplication2 app = (MyApplication2) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication2.getInstance());
        assertSame(app, MyApplication2.getContext());

        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        app.activityList.add(first);
        app.addActivity(second);
        assertEquals(2, app.getActivities().size());
        app.removeActivity(second);
        app.getActivity().add(second);

        app.exitApp();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(app.activityList.isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void minuteTickReconnectsThePushServiceOnlyWhileAScreenIsOpen() {
        MyApplication2 app = (MyApplication2) RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        app.activityList.add(Robolectric.buildActivity(Activity.class).create().get());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_CREATE_CIM_CONNECTION", started.getAction());
    }
}
