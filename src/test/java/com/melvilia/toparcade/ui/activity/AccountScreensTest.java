package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.dialog.RemoveAccountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private Application app;

    @Before
    public void login() {
        // Each test logs in with the same phone, so the login info read back through SPUtil
        // belongs to this user.
        StandInServer.logIn("13800000002");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theMusicSwitchIsSavedOnTheServer() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch music = activity.findViewById(R.id.switch_background_music);
        assertTrue(music.isChecked());
        music.setChecked(false);
        // Turning the switch off sends the change; this waits until the stored login info shows 0,
        // which follows the server's answer.
        await(() -> SPUtil.getLoginInfo(app).getUserInfo().getUserGameMusic() == 0);
        Switch buttons = activity.findViewById(R.id.switch_button_music);
        buttons.setChecked(false);
        await(() -> SPUtil.getLoginInfo(app).getUserInfo().getUserButtonMusic() == 0);
    }

    @Test
    public void theSettingsCancelAccountRowOpensTheRemovalScreen() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Thread.sleep(600); // the settings drop taps closer than 500 ms
        activity.findViewById(R.id.rl_cancel_account).performClick();
        // The tap starts the removal screen right away, with no server call between.
        assertEquals(RemoveAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingTheAccountFromThePrivacySettingsNeedsTheCheckThenGoesBackToLogin() throws Exception {
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        privacy.findViewById(R.id.rl_remove_account).performClick();
        // Reused as the launch intent, so the removal screen gets whatever extras the privacy
        // screen passes.
        Intent toRemove = shadowOf(privacy).getNextStartedActivity();
        RemoveAccountActivity activity = Robolectric.buildActivity(RemoveAccountActivity.class, toRemove).setup().get();
        activity.findViewById(R.id.tv_confirm).performClick();
        // Confirming before ticking the check box shows only a toast asking to select and agree;
        // nothing is removed.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择并同意"));
        // Each pause keeps taps more than 600 ms apart, as the settings test does for its tap
        // throttle.
        Thread.sleep(600);
        activity.findViewById(R.id.iv_check).performClick();
        Thread.sleep(600);
        activity.findViewById(R.id.tv_confirm).performClick();
        // The second confirm opens a removal dialog, and its own confirm sends the removal.
        RemoveAccountDialog dialog = (RemoveAccountDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_remove_confirm).performClick();
        // peekNextStartedActivity leaves the intent queued while polling, so repeated checks see
        // the same intent.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // After removal the stored user id is empty and the login info is gone.
        assertEquals("", SPUtil.getUserId(app));
        assertNull(SPUtil.getLoginInfo(app));
    }

    @Test
    public void aboutUsShowsTheVersionAndContact() {
        // The about screen reads its contact texts from this stored config, so it is saved before
        // the activity is built.
        SPUtil.saveDefaultConfigData(app, "{\"contactName\":\"客服微信\",\"clientWeChat\":\"kefu01\",\"contactTime\":\"服务时间\",\"clientWeChatTime\":\"9:00-18:00\"}");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("客服微信", ((TextView) activity.findViewById(R.id.tv_contact_way)).getText().toString());
        assertEquals("9:00-18:00", ((TextView) activity.findViewById(R.id.tv_time_value)).getText().toString());
    }
}
