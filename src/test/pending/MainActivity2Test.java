package com.melvilia.toparcade;

import android.app.Application;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.callback.LoginCallback;
import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;
import com.melvilia.toparcade.data.bean.UniversalBean;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    @Test
    public void theHomeTabShowsTheUsersCoinsAndTheMineTabSwitchesTheFragment() {
        StubServer server = StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        ApiService api = ApiService.getInstance(app);
        boolean[] sent = {false};
        api.sendSms("13800000001", new UniversalMessageCallback() {
            public void onSuccess(UniversalBean bean) { sent[0] = true; }
            public void onError(int code) { }
            public void onError(int code, String msg) { }
        });
        await(() -> sent[0]);
        LoginInfo[] login = new LoginInfo[1];
        api.login("", "", "", "13800000001", server.lastSmsCode("13800000001"), "", "1", new LoginCallback() {
            public void onSuccess(LoginInfo info) { login[0] = info; }
            public void onError(int code, String msg) { }
        });
        await(() -> login[0] != null);
        SPUtil.saveLoginInfo(app, new Gson().toJson(login[0]));
        SPUtil.saveUserId(app, login[0].getUserInfo().getUserId());
        SPUtil.saveUserCode(app, String.valueOf(login[0].getUserInfo().getUserCode()));

        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TextView coins = activity.findViewById(R.id.tv_coin);
        await(() -> "500".equals(coins.getText().toString()));
        assertEquals(4, activity.mTabLayout.getTabCount());
        assertTrue(activity.getHomeFragment().isVisible());

        activity.mTabLayout.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getMineFragment().isHidden());
        assertTrue(activity.getHomeFragment().isHidden());
    }
}
