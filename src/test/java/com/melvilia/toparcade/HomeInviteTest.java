/*
 * Takes a new user from WX login to the invite prompt. A WX auth request starts WXEntryActivity,
 * which stores the WX profile in SPUtil; that profile is sent to the server's login, and the
 * result is saved into SPUtil the way the app keeps a session. MainActivity2 then starts with that
 * session, and tapping accept on the invite dialog with no code must raise a toast.
 */
package com.melvilia.toparcade;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.dialog.InviteCodeInputDialog;
import com.melvilia.toparcade.wxapi.WXEntryActivity;
import com.melvilia.toparcade.data.bean.WxUserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callback.LoginCallback;
import app.net.callback.ApiService;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeInviteTest {
    @Test
    public void aNewUserIsAskedForAnInviteCodeAndAnEmptyOneIsRefused() {
        StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // The request starts an activity on the application; that recorded intent builds
        // WXEntryActivity below.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID", true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The WX info is read from SPUtil only after the entry activity has finished.
        await(entry::isFinishing);
        WxUserInfo wx = SPUtil.getWxLoginInfo(app);
        LoginInfo[] login = new LoginInfo[1];
        // onError does nothing, so a failed login shows up as this wait never ending.
        ApiService.getInstance(app).login(wx.getNickname(), wx.getOpenid(), wx.getHeadimgurl(), wx.getPhoneNumber(), "", wx.getPid(), "0", new LoginCallback() {
            public void onSuccess(LoginInfo info) { login[0] = info; }
            public void onError(int code, String msg) { }
        });
        await(() -> login[0] != null);
        // Login info, user id and user code are saved so MainActivity2 starts as this signed-in
        // user.
        SPUtil.saveLoginInfo(app, new Gson().toJson(login[0]));
        SPUtil.saveUserId(app, login[0].getUserInfo().getUserId());
        SPUtil.saveUserCode(app, String.valueOf(login[0].getUserInfo().getUserCode()));

        Robolectric.buildActivity(MainActivity2.class).setup();
        await(() -> inviteDialog() != null);
        Dialog dialog = inviteDialog();
        // The code field is still empty when accept is tapped.
        dialog.findViewById(R.id.tv_accept_invite).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("先填写邀请码~", ShadowToast.getTextOfLatestToast());
    }

    /** The home tab's event pop-up may show over it. */
    private static Dialog inviteDialog() {
        // Searches every shown dialog rather than the latest one, because another pop-up can be
        // latest.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof InviteCodeInputDialog) return d;
        return null;
    }
}
