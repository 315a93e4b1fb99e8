package app.ui.home;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import app.callback.LoginCallback;
import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;
import server.StubServer;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {
    /** u1 in the seed follows u2; the seed has two moments, t1 by u2 and t2 by u1. */
    private static final String PHONE = "13800000001";
    private CommunityFragment community;

    @Before
    public void openTheCommunityTab() {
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
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        community = new CommunityFragment();
        // as MainActivity2 adds its tab fragments
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
    }

    @Test
    public void theSquareShowsAllMomentsAndTheFollowedTabOnlyThoseOfFollowedUsers() {
        SquareFragment square = community.getSquareFragment();
        await(() -> square.getView() != null && square.getMMoments().size() == 2);
        RecyclerView list = square.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        ((ViewPager) community.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        FollowedMomentFragment followed = community.getFollowedMomentFragment();
        await(() -> followed.getView() != null && followed.getMMoments().size() == 1);
        assertEquals("t1", followed.getMMoments().get(0).getId());
    }
}
