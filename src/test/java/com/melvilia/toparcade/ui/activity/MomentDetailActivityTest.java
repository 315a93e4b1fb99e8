/*
 * Robolectric tests of MomentDetailActivity opened on moment t1, checking its content, author,
 * comment count, comment sending and replies. Each test starts from openMomentT1, which logs in a
 * seed player, starts the activity with the momentId extra and waits until the comment header has
 * loaded. Comments and replies are typed into chatEditText and sent with chatSendButton; a reply
 * goes to the comment row tapped just before.
 */
package com.melvilia.toparcade.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;

import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.Rows.row;
import static com.melvilia.toparcade.testutil.Rows.text;
import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {
    /** u1 in the seed; moment t1 by u2 has comments (one in the seed). */
    private MomentDetailActivity detail;

    @Before
    public void openMomentT1() {
        StandInServer.logIn("13800000001");
        // as ActivityHelper.toMomentDetailActivity opens it from a feed
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("momentId", "t1");
        detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        // Waiting for the header's prefix means every test starts after the moment and its
        // comments have loaded.
        await(() -> detail.commentCountText.getText().toString().startsWith("所有评论("));
    }

    @Test
    public void showsTheMomentAndPostsAComment() {
        assertEquals("今天推币机爆了！", detail.contentText.getText().toString());
        assertEquals("小鹿", detail.tvUserName.getText().toString());
        // Top-level comment rows before sending, to compare with the count afterwards.
        int comments = detail.commentRecyclerView.getAdapter().getItemCount();
        // the header counts the comments and their replies
        String counted = detail.commentCountText.getText().toString();
        // Takes the number between the parentheses; a header reading "(3)" gives 3.
        int shown = Integer.parseInt(counted.substring(counted.indexOf('(') + 1, counted.indexOf(')')));
        detail.chatEditText.setText("真不错");
        detail.chatSendButton.performClick();
        // A new top-level comment adds one row and one to the header, and the input is cleared.
        await(() -> detail.commentRecyclerView.getAdapter().getItemCount() == comments + 1);
        assertEquals("所有评论(" + (shown + 1) + ")", detail.commentCountText.getText().toString());
        assertEquals("", detail.chatEditText.getText().toString());
    }

    @Test
    public void aReplyShowsUnderItsComment() throws InterruptedException {
        // the seed's comment r1 on t1 is by u1, a VIP2
        assertEquals("VIP2", text(row(detail.commentRecyclerView, 0), R.id.tv_level));
        // Tapping the comment row makes the next send a reply to it instead of a new comment.
        row(detail.commentRecyclerView, 0).performClick();
        detail.chatEditText.setText("谢谢");
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        detail.chatSendButton.performClick();
        // Replies appear in the comment row's nested recyclerView_reply list.
        await(() -> row(replies(), 0) != null);
        // The reply row shows the replier's name before a full-width colon and the text.
        assertEquals("阿星：谢谢", text(row(replies(), 0), R.id.tv_reply_content));
    }

    private RecyclerView replies() {
        return row(detail.commentRecyclerView, 0).findViewById(R.id.recyclerView_reply);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        // Sending with nothing typed must only show a toast.
        detail.chatSendButton.performClick();
        await(() -> "还没有输入任何内容~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
