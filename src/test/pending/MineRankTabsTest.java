package app.ui.home;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.FunctionConfig;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.melvilia.toparcade.ui.activity.LotteryCompeteActivity;

import android.app.Dialog;

import app.callback.FunctionConfigCallback;
import app.callback.LoginCallback;
import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineRankTabsTest {
    private Application app;

    /** Signs in through the stand-in server and keeps the function config, as the main screen does. */
    @Before
    public void signIn() {
        StubServer server = StandInServer.get();
        app = RuntimeEnvironment.getApplication();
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
        boolean[] config = {false};
        api.findFunctionConfig(login[0].getUserInfo().getUserId(), new FunctionConfigCallback() {
            public void onSuccess(FunctionConfig data) { SPUtil.saveFunctionConfig(app, new Gson().toJson(data)); config[0] = true; }
            public void onError(int code) { }
        });
        await(() -> config[0]);
    }

    private AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theMineTabShowsTheUsersBalanceFromTheServer() {
        MineFragment mine = new MineFragment();
        host(mine);
        mine.onHiddenChanged(false);
        TextView coins = mine.requireView().findViewById(R.id.tv_coin_currency);
        await(() -> { ShadowLooper.idleMainLooper(); return "500".equals(coins.getText().toString()); });
        TextView code = mine.requireView().findViewById(R.id.tv_user_code);
        assertTrue(code.getText().toString().startsWith("账号ID:"));
    }

    @Test
    public void theRankTabsTipShowsTheTextOfTheSelectedRanking() {
        RankFragment rank = new RankFragment();
        host(rank);
        ViewPager pager = rank.requireView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        rank.requireView().findViewById(R.id.iv_tip).performClick();
        await(() -> { ShadowLooper.idleMainLooper(); return ShadowDialog.getLatestDialog() != null; });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("豪气榜", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("豪气榜说明", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void joiningTheLotteryContestWithTooFewCoinsIsRefused() {
        LoginInfo login = SPUtil.getLoginInfo(app);
        login.getUserInfo().setCoinBalance(5);
        SPUtil.saveLoginInfo(app, new Gson().toJson(login));
        LotteryCompeteActivity activity = Robolectric.buildActivity(LotteryCompeteActivity.class).setup().get();
        await(() -> activity.getLotteryCompeteInfo() != null);
        activity.findViewById(R.id.rl_join).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.joinDialog.isShowing());
        activity.joinDialog.findViewById(R.id.tv_positive).performClick();
        await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.joinDialog.isShowing());
    }
}
