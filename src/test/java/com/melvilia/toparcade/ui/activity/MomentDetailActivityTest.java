package com.melvilia.toparcade.ui.activity;

import android.content.Intent;

import com.melvilia.toparcade.testutil.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        await(() -> detail.commentCountText.getText().toString().startsWith("所有评论("));
    }

    @Test
    public void showsTheMomentAndPostsAComment() {
        assertEquals("今天推币机爆了！", detail.contentText.getText().toString());
        assertEquals("小鹿", detail.tvUserName.getText().toString());
        int comments = detail.commentRecyclerView.getAdapter().getItemCount();
        detail.chatEditText.setText("真不错");
        detail.chatSendButton.performClick();
        await(() -> detail.commentRecyclerView.getAdapter().getItemCount() == comments + 1);
        assertEquals("所有评论(" + (comments + 1) + ")", detail.commentCountText.getText().toString());
        assertEquals("", detail.chatEditText.getText().toString());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        detail.chatSendButton.performClick();
        await(() -> "还没有输入任何内容~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
