package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;

import com.melvilia.toparcade.MainActivity2;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.dialog.PolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;


import app.adsdk.core.AdSdkState;
import com.melvilia.toparcade.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {
    /** The analytics stand-in logs each call the app makes. */
    private static boolean logged(String tag, String start) {
        // True if any log line under the tag begins with the given prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    @Test
    public void agreeingToThePolicyStartsTheSdksAndOpensTheLoginScreen() {
        StandInServer.get();
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // With no consent stored yet, the policy dialog is the latest dialog.
        PolicyDialog dialog = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Runs main-looper tasks due within the next second, so steps posted with a delay after
        // the confirm have run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertTrue(SPUtil.getConfirmPolicy(activity));
        assertTrue(AdSdkState.INSTANCE.getInitialized());
        assertTrue(logged("UMConfigure", "init "));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginLogsInAndThePushBindOpensTheMainScreen() {
        StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // Consent is already stored, so the start screen skips the policy dialog.
        SPUtil.saveConfirmPolicy(app, true);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID", true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(entry::isFinishing);
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();

        // The main screen is opened only after the push bind, so this waits for that start.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && MainActivity2.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(SPUtil.getUserToken(app).length() > 0);
        // Checks that preInit and the sign-in profile call were logged.
        assertTrue(logged("UMConfigure", "preInit") && logged("MobclickAgent", "onProfileSignIn "));
    }
}
