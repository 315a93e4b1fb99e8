/*
 * Robolectric tests of the login screen: SMS code login, the test-account form, the phone-length
 * check and the forced-logout notice. setUp stores the policy acceptance in SPUtil before each
 * test, ahead of any activity being built, and keeps the StubServer so a test can read the SMS
 * code it sent. Both successful logins end when LoginActivity starts MainActivity2, which is
 * checked by peeking at the started intent rather than taking it.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvilia.toparcade.MainActivity2;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.dialog.ForceQuitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.crash.CrashHandler;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000001";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandInServer.get();
        app = RuntimeEnvironment.getApplication();
        // Stored before each test, before any LoginActivity is built.
        SPUtil.saveConfirmPolicy(app, true);
    }

    @Test
    public void theSmsCodeLogsInAndThePushBindOpensTheMainScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // By the time the login screen is up, the default uncaught handler is the app's
        // CrashHandler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(PHONE);
        activity.findViewById(R.id.tv_get_code).performClick();
        // The code reaches the server asynchronously; lastSmsCode stays null until then.
        await(() -> server.lastSmsCode(PHONE) != null);
        // Longer than the 300 ms within which ClickUtil drops taps, so the login tap after the
        // code tap counts.
        Thread.sleep(400);
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode(PHONE));
        activity.findViewById(R.id.tv_phone_login).performClick();

        await(() -> {
            // peek leaves the intent in place, so every pass of the wait sees the same one.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && MainActivity2.class.getName().equals(next.getComponent().getClassName());
        });
        // PHONE is u1 in the server's seed.
        assertEquals("u1", SPUtil.getUserId(app));
    }

    @Test
    public void theTestAccountLogsInAsItsOwnUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View fields = activity.findViewById(R.id.ll_test);
        // The test-account fields stay hidden until the test-account link is tapped.
        assertEquals(View.GONE, fields.getVisibility());
        activity.findViewById(R.id.tv_test_account).performClick();
        assertEquals(View.VISIBLE, fields.getVisibility());
        ((EditText) fields.findViewById(R.id.tv_test_input_account)).setText("thtester");
        ((EditText) fields.findViewById(R.id.tv_test_input_pwd)).setText("thtester");
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        activity.findViewById(R.id.tv_test_account_login).performClick();

        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && MainActivity2.class.getName().equals(next.getComponent().getClassName());
        });
        // The name is read back from the login info SPUtil stored.
        assertEquals("thtester", SPUtil.getLoginInfo(app).getUserInfo().getName());
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeAnyCodeIsSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("1380000");
        activity.findViewById(R.id.tv_get_code).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number gets the toast, and no code is ever recorded for it.
        assertNull(server.lastSmsCode("1380000"));
    }

    @Test
    public void aForcedLogoutShowsTheNotice() {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("isForceQuit", true);
        // The isForceQuit extra alone is enough for the ForceQuitDialog to show during setup.
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ForceQuitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the analytics profile is signed off (the stand-in logs the call)
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(item -> item.msg.startsWith("onProfileSignOff")));
    }
}
