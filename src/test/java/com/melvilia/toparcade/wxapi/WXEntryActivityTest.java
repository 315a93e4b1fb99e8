/*
 * Robolectric tests of WXEntryActivity, the screen that receives WeChat's sign-in answer. The
 * first test sends a SendAuth request through IWXAPI, feeds the intent that request started into
 * the activity, then checks the user info saved through SPUtil. The other two build the answer
 * with answer(): one points the API at an address with no listener and one carries a cancelled
 * sign-in, and both assert the toast shown.
 */
package com.melvilia.toparcade.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.melvilia.toparcade.data.bean.WxUserInfo;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void theAuthCodeIsExchangedForTheUserInfoWhichIsStored() {
        StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        assertTrue(wxApi.sendReq(req));
        // sendReq must have started an activity, and its intent is the sign-in answer handed to
        // WXEntryActivity below.
        Intent answer = shadowOf(app).getNextStartedActivity();

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // Waits for the activity to call finish before the stored user info is read.
        await(activity::isFinishing);

        WxUserInfo info = SPUtil.getWxLoginInfo(app);
        assertTrue(info.getOpenid().startsWith("wx-"));
    }

    @Test
    public void aFailedCodeExchangeIsShown() {
        StandInServer.get();
        String api = System.getProperty("toparcade.api");
        System.setProperty("toparcade.api", "http://127.0.0.1:1"); // nothing listens there
        try {
            Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK, "c1")).setup();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络发生错误，请重试。-1", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("toparcade.api", api);
        }
    }

    @Test
    public void aCancelledSignInReachesOnLoginFailed() {
        // A cancel answer carries no code, so the activity must finish, show the failure toast and
        // store no user info.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(activity.isFinishing());
        assertEquals("微信登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(SPUtil.getWxLoginInfo(RuntimeEnvironment.getApplication()));
    }

    /** WeChat's sign-in answer as it reaches WXEntryActivity: the response in the intent's extras. */
    private static Intent answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        // Fills extras with the response's fields, which WXEntryActivity reads back from the
        // intent.
        resp.toBundle(extras);
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
    }
}
