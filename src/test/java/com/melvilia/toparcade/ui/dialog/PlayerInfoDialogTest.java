/*
 * Opens the player card dialog over a plain activity as u1 and checks it against the server. The
 * first test reads u2's card, unfollows, opens a fresh card to confirm the server kept the change,
 * then follows again. The second test shows the toast for an id with no player.
 */
package com.melvilia.toparcade.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        StandInServer.logIn(PHONE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theCardShowsTheOtherPlayersProfileAndUnfollowsOnTheServer() {
        PlayerInfoDialog dialog = new PlayerInfoDialog(activity, "u2");
        dialog.show();
        TextView name = dialog.findViewById(R.id.tv_user_name);
        // The name is filled only after the server answers, so the test waits on it before reading
        // the follow label.
        await(() -> name.getText().length() > 0);
        assertEquals("小鹿", name.getText().toString());
        TextView follow = dialog.findViewById(R.id.tv_follow);
        assertEquals("取消关注", follow.getText().toString());
        // Unfollowing turns the label from 取消关注 into 关注 once the server answers.
        follow.performClick();
        await(() -> "关注".equals(follow.getText().toString()));
        // A new card fetches again, so its follow label shows the server's state rather than the
        // first card's view.
        PlayerInfoDialog again = new PlayerInfoDialog(activity, "u2");
        again.show();
        TextView againName = again.findViewById(R.id.tv_user_name);
        await(() -> againName.getText().length() > 0);
        TextView state = again.findViewById(R.id.tv_follow);
        assertEquals("关注", state.getText().toString());
        // following again leaves the seed's follow as it was
        state.performClick();
        await(() -> "取消关注".equals(state.getText().toString()));
    }

    @Test
    public void anUnknownPlayerTellsTheUserTheCardFailedToLoad() {
        // The id nobody matches no player, so the fetch fails and the card toasts instead of
        // showing a profile.
        new PlayerInfoDialog(activity, "nobody").show();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
    }
}
