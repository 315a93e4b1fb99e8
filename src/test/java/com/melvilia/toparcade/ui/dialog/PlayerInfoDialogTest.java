package com.melvilia.toparcade.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.callback.LoginCallback;
import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayerInfoDialogTest {
    /** u1 in the seed, who follows u2, looks at u2's card. */
    private static final String PHONE = "13800000001";
    private Activity activity;

    @Before
    public void logIn() {
        StubServer server = StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        ApiService api = ApiService.getInstance(app);
        UniversalBean[] sent = new UniversalBean[1];
        api.sendSms(PHONE, new UniversalMessageCallback() {
            @Override
            public void onSuccess(UniversalBean value) {
                sent[0] = value;
            }

            @Override
            public void onError(int errCode) {
                throw new AssertionError("sendSms " + errCode);
            }

            @Override
            public void onError(int errCode, String msg) {
                throw new AssertionError("sendSms " + errCode + " " + msg);
            }
        });
        await(() -> sent[0] != null);
        LoginInfo[] login = new LoginInfo[1];
        api.login("", "", "", PHONE, server.lastSmsCode(PHONE), "", "1", new LoginCallback() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                login[0] = loginInfo;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                throw new AssertionError("login " + errCode + " " + errMsg);
            }
        });
        await(() -> login[0] != null);
        SPUtil.saveLoginInfo(app, new Gson().toJson(login[0]));
        SPUtil.saveUserId(app, login[0].getUserInfo().getUserId());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theCardShowsTheOtherPlayersProfileFromTheServer() {
        PlayerInfoDialog dialog = new PlayerInfoDialog(activity, "u2");
        dialog.show();
        TextView name = dialog.findViewById(R.id.tv_user_name);
        await(() -> name.getText().length() > 0);
        assertEquals("小鹿", name.getText().toString());
        assertEquals("取消关注", ((TextView) dialog.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void anUnknownPlayerTellsTheUserTheCardFailedToLoad() {
        new PlayerInfoDialog(activity, "nobody").show();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
    }
}
