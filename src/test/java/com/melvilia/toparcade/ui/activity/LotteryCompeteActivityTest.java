/*
 * Robolectric tests of the lottery contest screen: joining through its confirm dialog, refusal
 * when the user has too few coins, and the rules page. openTheContest waits for the contest info
 * from StandInServer, because the reward pool, the join state and the ranking depend on it. The
 * second test saves changed login info in SPUtil with a lower balance before the screen opens.
 */
package com.melvilia.toparcade.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.Rows.row;
import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LotteryCompeteActivityTest {

    private LotteryCompeteActivity openTheContest() {
        LotteryCompeteActivity contest = Robolectric.buildActivity(LotteryCompeteActivity.class).setup().get();
        await(() -> contest.getLotteryCompeteInfo() != null);
        return contest;
    }

    @Test
    public void joiningPaysTheTicketAndShowsMyRankInTheDayRanking() {
        StandInServer.logIn("13900000015");
        LotteryCompeteActivity contest = openTheContest();
        assertEquals("5000", contest.tvRewardPool.getText().toString());
        contest.findViewById(R.id.rl_join).performClick();
        // Lets the posted dialog show before its button is used.
        ShadowLooper.idleMainLooper();
        contest.joinDialog.findViewById(R.id.tv_positive).performClick();
        // The entry ticket costs 10 coins.
        await(() -> "参赛成功！已扣除10头号币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, contest.tvJoined.getVisibility());

        // seed: u1, u2 and u3 joined before; with no lottery yet the new player stands behind them
        View day = contest.dayFragment.requireView();
        TextView myRank = day.findViewById(R.id.tv_my_rank);
        // Three seeded players plus the new one make four, so the new player is 4th.
        await(() -> myRank.getVisibility() == View.VISIBLE && "4名".equals(myRank.getText().toString()));
        RecyclerView ranking = day.findViewById(R.id.recyclerView);
        // A non-null row 3 means the fourth entry has also been laid out, not just counted.
        await(() -> ranking.getAdapter().getItemCount() == 4 && row(ranking, 3) != null);
    }

    @Test
    public void joiningWithTooFewCoinsIsRefused() {
        LoginInfo login = StandInServer.logIn("13900000016");
        // 5 coins is below the 10-coin ticket.
        login.getUserInfo().setCoinBalance(5);
        SPUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().toJson(login));
        LotteryCompeteActivity contest = openTheContest();
        contest.findViewById(R.id.rl_join).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(contest.joinDialog.isShowing());
        contest.joinDialog.findViewById(R.id.tv_positive).performClick();
        await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the dialog stays open.
        assertTrue(contest.joinDialog.isShowing());
    }

    @Test
    public void theRulesPageShowsTheRulesTheServerConfigures() {
        StandInServer.logIn("13800000001");
        LotteryCompeteActivity contest = openTheContest();
        contest.findViewById(R.id.iv_title_right_btn).performClick();
        Intent started = shadowOf(contest).getNextStartedActivity();
        LotteryCompeteRuleActivity rules = Robolectric.buildActivity(LotteryCompeteRuleActivity.class, started).setup().get();
        // The content is filled from the rules the server configures, so the test waits until it
        // matches.
        await(() -> "出票赛规则".equals(rules.tvContent.getText().toString()));
    }
}
