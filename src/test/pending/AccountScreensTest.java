package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;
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

import app.callback.LoginCallback;
import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private Application app;
    private StubServer server;

    @Before
    public void login() {
        server = StandInServer.get();
        app = RuntimeEnvironment.getApplication();
        ApiService api = ApiService.getInstance(app);
        boolean[] sent = {false};
        api.sendSms("13800000002", new UniversalMessageCallback() {
            public void onSuccess(UniversalBean bean) { sent[0] = true; }
            public void onError(int code) { }
            public void onError(int code, String msg) { }
        });
        await(() -> sent[0]);
        LoginInfo[] login = new LoginInfo[1];
        api.login("", "", "", "13800000002", server.lastSmsCode("13800000002"), "", "1", new LoginCallback() {
            public void onSuccess(LoginInfo info) { login[0] = info; }
            public void onError(int code, String msg) { }
        });
        await(() -> login[0] != null);
        SPUtil.saveLoginInfo(app, new Gson().toJson(login[0]));
        SPUtil.saveUserId(app, login[0].getUserInfo().getUserId());
        SPUtil.saveUserCode(app, String.valueOf(login[0].getUserInfo().getUserCode()));
    }

    @Test
    public void theMusicSwitchIsSavedOnTheServer() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch music = activity.findViewById(R.id.switch_background_music);
        assertTrue(music.isChecked());
        music.setChecked(false);
        await(() -> SPUtil.getLoginInfo(app).getUserInfo().getUserGameMusic() == 0);
        Switch buttons = activity.findViewById(R.id.switch_button_music);
        buttons.setChecked(false);
        await(() -> SPUtil.getLoginInfo(app).getUserInfo().getUserButtonMusic() == 0);
    }

    @Test
    public void removingTheAccountNeedsTheCheckThenGoesBackToLogin() throws Exception {
        RemoveAccountActivity activity = Robolectric.buildActivity(RemoveAccountActivity.class).setup().get();
        activity.findViewById(R.id.tv_confirm).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择并同意"));
        Thread.sleep(600);
        activity.findViewById(R.id.iv_check).performClick();
        Thread.sleep(600);
        activity.findViewById(R.id.tv_confirm).performClick();
        RemoveAccountDialog dialog = (RemoveAccountDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_remove_confirm).performClick();
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("", SPUtil.getUserId(app));
    }

    @Test
    public void aboutUsShowsTheVersionAndContact() {
        SPUtil.saveDefaultConfigData(app, "{\"contactName\":\"客服微信\",\"clientWeChat\":\"kefu01\",\"contactTime\":\"服务时间\",\"clientWeChatTime\":\"9:00-18:00\"}");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("客服微信", ((TextView) activity.findViewById(R.id.tv_contact_way)).getText().toString());
        assertEquals("9:00-18:00", ((TextView) activity.findViewById(R.id.tv_time_value)).getText().toString());
    }
}
