/*
 * Robolectric tests that drive ApiService's SMS login and user-info calls against a stub server.
 * Each asynchronous call stores its callback result in a one-element array, and the test blocks in
 * await until that slot fills before asserting. The login tests run sendCode first, so
 * server.lastSmsCode has a code for the phone. The static ApiService.sessionToken links the calls:
 * a login sets it, and the third test overwrites it with a token the server rejects.
 */
package app.net.callback;

import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.data.bean.UserInfo;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.LoginCallback;
import app.callback.UniversalMessageCallback;
import app.callback.UserInfoCallback;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceLoginTest {
    private static final String PHONE = "13800000001";
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = StandInServer.get();
        api = ApiService.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsCodeLogsInAndTheTokenFetchesTheUserInfo() {
        sendCode();
        // One-element arrays let the anonymous callbacks write results that the test thread then
        // reads.
        LoginInfo[] login = new LoginInfo[1];
        // Login's defaults throw on whichever callback a test does not expect, so only onSuccess
        // is overridden here.
        api.login("", "", "", PHONE, server.lastSmsCode(PHONE), "", "1", new Login() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                login[0] = loginInfo;
            }
        });
        await(() -> login[0] != null);
        assertEquals("u1", login[0].getUserInfo().getUserId());
        // The login must leave its token in the static sessionToken, which the following
        // getUserInfo call depends on.
        assertEquals(login[0].getToken(), ApiService.sessionToken);

        UserInfo[] info = new UserInfo[1];
        int[] error = {0};
        // getUserInfo is given the user code here, not the user id.
        api.getUserInfo(String.valueOf(login[0].getUserInfo().getUserCode()), new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                info[0] = userInfo;
            }

            @Override
            public void onError(int errCode) {
                error[0] = errCode;
            }
        });
        // Waits for either outcome, so a failure appears as a non-zero code in the next assertion
        // instead of as a timeout.
        await(() -> info[0] != null || error[0] != 0);
        assertEquals(0, error[0]);
        assertEquals("阿星", info[0].getName());
        assertEquals(500, info[0].getCoinBalance());
    }

    @Test
    public void aWrongCodeReachesTheLoginErrorCallback() {
        sendCode();
        // Picks a guess whose first digit differs from the real code's: 111111 if the code starts
        // with 0, otherwise 000000.
        String wrong = "0".equals(server.lastSmsCode(PHONE).substring(0, 1)) ? "111111" : "000000";
        String[] message = new String[1];
        int[] code = new int[1];
        api.login("", "", "", PHONE, wrong, "", "1", new Login() {
            @Override
            public void onError(int errCode, String errMsg) {
                code[0] = errCode;
                message[0] = errMsg;
            }
        });
        await(() -> message[0] != null);
        assertEquals(102, code[0]);
        assertEquals("验证码错误", message[0]);
    }

    @Test
    public void anUnknownTokenReachesTheErrorCallbackThroughTheEnvelopeStatus() {
        ApiService.sessionToken = "not-a-token";
        int[] error = {0};
        // onSuccess throws, so a reply accepted without a valid token fails the test.
        api.getUserInfo("10001", new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                throw new AssertionError("answered without a valid token");
            }

            @Override
            public void onError(int errCode) {
                error[0] = errCode;
            }
        });
        await(() -> error[0] != 0);
        // The rejection arrives through onError as -10, taken from the response envelope's status.
        assertEquals(-10, error[0]);
    }

    private void sendCode() {
        UniversalBean[] sent = new UniversalBean[1];
        api.sendSms(PHONE, new UniversalMessageCallback() {
            @Override
            public void onSuccess(UniversalBean value) {
                sent[0] = value;
            }

            // Both onError overloads throw, so either error path fails the test at once.
            @Override
            public void onError(int errCode) {
                throw new AssertionError("sendSms failed: " + errCode);
            }

            @Override
            public void onError(int errCode, String msg) {
                throw new AssertionError("sendSms failed: " + errCode + " " + msg);
            }
        });
        await(() -> sent[0] != null);
        // Confirms that the stub recorded a code for the phone before any login uses it.
        assertNotNull(server.lastSmsCode(PHONE));
    }

    /**
     * A base callback that fails on both outcomes. Each test overrides only the outcome it
     * expects, so the other one surfaces as an assertion error.
     */
    private abstract static class Login implements LoginCallback {
        @Override
        public void onSuccess(LoginInfo loginInfo) {
            throw new AssertionError("unexpected login");
        }

        @Override
        public void onError(int errCode, String errMsg) {
            throw new AssertionError("login failed: " + errCode + " " + errMsg);
        }
    }
}
