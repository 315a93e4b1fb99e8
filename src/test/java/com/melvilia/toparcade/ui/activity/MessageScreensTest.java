/*
 * Robolectric tests of the message centre, the system message list and the like and comment notice
 * lists. A helper logs in as a second seed player, likes and comments on a moment of the first
 * player through ApiService, then logs back in as the first player. Each test then builds the
 * screen with Robolectric and reads its rows through Rows.row and Rows.text once they appear.
 * Notice state persists on the server between tests, so each test resets what it counts before
 * checking.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.dialog.PlayerInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;

import static com.melvilia.toparcade.testutil.Rows.row;
import static com.melvilia.toparcade.testutil.Rows.text;
import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /** As another player: likes moment t2 of u1 (13800000001) and comments on it through the app's API. */
    private void u2LikesAndCommentsOnTheMomentOfU1() {
        StandInServer.logIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        ApiService api = ApiService.getInstance(app);
        // Counter, not flag: each success adds one, and each await waits for the next value, so
        // the three calls finish strictly in order.
        int[] done = {0};
        UniversalMessageCallback answered = new UniversalMessageCallback() {
            public void onSuccess(UniversalBean bean) { done[0]++; }
            public void onError(int code) { throw new AssertionError("error " + code); }
            public void onError(int code, String msg) { throw new AssertionError("error " + msg); }
        };
        // unlike first, so that the like is new whichever test ran before
        api.thumbsMoment("u2", "t2", 0, answered);
        await(() -> done[0] == 1);
        // The like that follows the unlike counts as new.
        api.thumbsMoment("u2", "t2", 1, answered);
        await(() -> done[0] == 2);
        api.postComment("u2", "t2", "抓得好", answered);
        await(() -> done[0] == 3);
        // Logs back in as the moment's owner, so the screens built afterwards show that owner's
        // notices.
        StandInServer.logIn("13800000001");
    }

    @Test
    public void theMessageCentreCountsUnreadNoticesAndReadsThemAllWithOneKey() {
        // start from nothing unread, whichever test ran before
        StandInServer.logIn("13800000001");
        boolean[] read = new boolean[1];
        // Marks everything read for u1, so the counts below come only from the helper's like and
        // comment.
        ApiService.getInstance(RuntimeEnvironment.getApplication()).markAllMessagesRead("u1", new UniversalMessageCallback() {
            public void onSuccess(UniversalBean bean) { read[0] = true; }
            public void onError(int code) { throw new AssertionError("markAllMessagesRead " + code); }
            public void onError(int code, String msg) { throw new AssertionError("markAllMessagesRead " + msg); }
        });
        await(() -> read[0]);
        u2LikesAndCommentsOnTheMomentOfU1();
        StandInServer.keepFunctionConfig();
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView likes = centre.findViewById(R.id.tv_thumbs_unread_num);
        TextView comments = centre.findViewById(R.id.tv_thumbs_comment_num);
        // The badge counts one like and one comment, the ones the helper just added.
        await(() -> likes.getVisibility() == View.VISIBLE && "1".equals(likes.getText().toString()));
        assertEquals("1", comments.getText().toString());
        await(() -> row(centre.recyclerView, 0) != null);
        // The first row of the centre's list is expected to be the system message type.
        assertEquals("系统消息", text(row(centre.recyclerView, 0), R.id.tv_msg_type));

        // The right title text is the read-all key; both badges must disappear after it.
        centre.getRightTextView().performClick();
        await(() -> likes.getVisibility() == View.GONE && comments.getVisibility() == View.GONE);
    }

    @Test
    public void theSystemMessagesListShowsTheServersMessages() {
        StandInServer.logIn("13800000001");
        // Type 0 opens the system message list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("type", 0);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        await(() -> row(list.recyclerView, 0) != null);
        View first = row(list.recyclerView, 0);
        assertEquals("系统通知", text(first, R.id.tv_title));
        assertEquals("欢迎来到游戏厅", text(first, R.id.tv_content));
    }

    @Test
    public void theLikeNoticesListWhoLikedMyMomentAndTheAvatarOpensTheirCard() throws InterruptedException {
        u2LikesAndCommentsOnTheMomentOfU1();
        MessageThumbActivity thumbs = Robolectric.buildActivity(MessageThumbActivity.class).setup().get();
        await(() -> row(thumbs.recyclerView, 0) != null);
        assertEquals("小鹿", text(row(thumbs.recyclerView, 0), R.id.tv_name));
        assertEquals("赞了你的动态", text(row(thumbs.recyclerView, 0), R.id.tv_content));

        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        // Tapping the avatar opens PlayerInfoDialog; the wait also checks the dialog's name,
        // because the player's data is filled in later.
        row(thumbs.recyclerView, 0).findViewById(R.id.rl_user_icon).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PlayerInfoDialog
                && "小鹿".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_user_name)));
    }

    @Test
    public void theCommentNoticesListWhatWasWrittenOnMyMoment() {
        // Adds the comment whose text the first row must show.
        u2LikesAndCommentsOnTheMomentOfU1();
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        await(() -> row(comments.recyclerView, 0) != null);
        assertEquals("小鹿", text(row(comments.recyclerView, 0), R.id.tv_name));
        assertEquals("抓得好", text(row(comments.recyclerView, 0), R.id.tv_content));
    }
}
