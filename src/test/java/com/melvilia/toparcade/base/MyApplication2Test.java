/*
 * Checks MyApplication2, which Robolectric creates from the manifest: its static accessors, the
 * activityList it keeps and exitApp finishing every listed activity and killing the process. Two
 * more tests show a minute tick starting the push connection service only while activityList is
 * non-empty, and a move to the foreground re-enabling CIMPushMessageReceiver and starting the same
 * service.
 */
package com.melvilia.toparcade.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.melvilia.toparcade.reveiver.CIMPushMessageReceiver;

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
        // The cast holds because the manifest's application class is the one Robolectric creates.
        MyApplication2 app = (MyApplication2) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication2.getInstance());
        assertSame(app, MyApplication2.getContext());

        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        // The list is filled through each entry point in turn; second is removed and then re-added
        // through getActivity(), and both must finish below.
        app.activityList.add(first);
        app.addActivity(second);
        assertEquals(2, app.getActivities().size());
        app.removeActivity(second);
        app.getActivity().add(second);

        app.exitApp();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(app.activityList.isEmpty());
        // ShadowProcess records the pid that was killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void minuteTickReconnectsThePushServiceOnlyWhileAScreenIsOpen() {
        MyApplication2 app = (MyApplication2) RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // With activityList empty, the tick starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // One created activity in the list is enough for the next tick to start the service.
        app.activityList.add(Robolectric.buildActivity(Activity.class).create().get());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_CREATE_CIM_CONNECTION", started.getAction());
    }

    @Test
    public void comingToTheForegroundReEnablesThePushReceiverAndChecksTheConnection() {
        MyApplication2 app = (MyApplication2) RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ComponentName receiver = new ComponentName(app, CIMPushMessageReceiver.class);
        // as the crash handler leaves it
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        app.activityList.add(Robolectric.buildActivity(Activity.class).create().get());
        // the system creates the manifest's providers at the process start; Robolectric only on first use
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.melvilia.toparcade.lifecycle-process");

        // Starting and resuming another activity takes the process to the foreground through the
        // lifecycle provider set up above.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // DEFAULT means the disabled state set above was cleared.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(receiver));
        assertEquals("ACTION_CREATE_CIM_CONNECTION", shadowOf(app).getNextStartedService().getAction());
    }
}
