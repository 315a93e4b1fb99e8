/*
 * Robolectric tests of the feedback flow: the list screen, the form it opens, and the detail chat
 * reached from a list row, all backed by StandInServer data for the logged-in phone number. The
 * helpers follow a started intent into the next activity, lay out a RecyclerView so its rows
 * exist, and write a small PNG to return from the picture picker. The first test walks the form's
 * checks in order: missing type, picture upload, type and machine choice, then the new entry on
 * the list. The second follows an unread reply through reading and a follow-up question.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.activity.picture.PictureBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Checks the started class, then builds the activity from that exact intent, so the extras the
     * previous screen set reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null and itemView throws. A 1000 by 2000 pixel
        // frame gives room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File png() throws IOException {
        // A real file is needed because the form reads the picture through its file Uri. A 4 by 4
        // ARGB bitmap is enough to encode as PNG at quality 100.
        File file = File.createTempFile("feedback", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void feedbackNeedsATypeAndIsListedOnceSent() throws IOException {
        StandInServer.logIn("13800000181");
        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        // This user has no feedback, so once loading ends the refreshLayout is hidden and the
        // empty-state view rlDefault shows in its place.
        await(() -> list.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.rlDefault.getVisibility());

        list.findViewById(R.id.tv_commit).performClick();
        FeedbackActivity form = next(list, FeedbackActivity.class);
        ((EditText) form.findViewById(R.id.et_content)).setText("推币机推不动币，请帮忙看看机器");
        form.findViewById(R.id.tv_commit).performClick();
        // Text alone is not enough: with no problem type chosen, committing only shows this toast.
        await(() -> "请选择问题类型~".equals(ShadowToast.getTextOfLatestToast()));

        // a picture from the picker is uploaded before it shows
        row(form.recyclerviewPic, 0).findViewById(R.id.im_show_gallery).performClick();
        // receiveResult needs this same request intent to send the result back to the form's
        // onActivityResult.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), picker.getComponent().getClassName());
        PictureBean picture = new PictureBean();
        picture.uri = Uri.fromFile(png());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picture_result", picture));
        // The Uri is recorded at once, but the path only once the upload returns, so the test
        // waits on the path list.
        await(() -> form.getUploadedPaths().size() == 1);
        assertEquals(1, form.getSelectedUris().size());

        // the second type of the grid: 机器问题, for the coin pusher chosen in the spinner
        row(form.recyclerView, 1).performClick();
        form.spinner.setSelection(1);
        // Runs the spinner's selection callback, which is posted to the main looper, before the
        // commit reads the choice.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.tv_commit).performClick();
        await(form::isFinishing);
        await(() -> "反馈成功，我们会尽快回复~".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the form finishes with result code 2.
        assertEquals(2, shadowOf(form).getResultCode());

        // Reloaded by hand, because the list's onResume is not run again here.
        list.loadFeedBackList();
        await(() -> list.getFeedBackDetails().size() == 1);
        assertEquals(View.VISIBLE, list.refreshLayout.getVisibility());
        // Grid row 1 and spinner position 1 are both stored as 1, the positions chosen above.
        assertEquals(1, list.getFeedBackDetails().get(0).getProblemType());
        assertEquals(1, list.getFeedBackDetails().get(0).getMtype());
        // The saved feedback's picture list equals the one uploaded path.
        assertEquals(form.getUploadedPaths().get(0), list.getFeedBackDetails().get(0).getPicList());
    }

    @Test
    public void anUnreadReplyIsMarkedUntilReadAndAFollowUpJoinsTheChat() {
        // seed: u1 has feedback f1 with one unread support reply
        StandInServer.logIn("13800000001");
        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        await(() -> list.getFeedBackDetails().size() > 0);
        View row = row(list.recyclerView, 0);
        // The marker shows because f1 holds a support reply this user has not opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread_num).getVisibility());
        row.findViewById(R.id.ll_all).performClick();
        FeedbackDetailActivity detail = next(list, FeedbackDetailActivity.class);
        assertEquals("机器问题", detail.tvTypeName.getText().toString());
        // Replies load after the screen is built, so the one seeded reply is awaited.
        await(() -> detail.getFeedbackReplyList().size() == 1);

        detail.findViewById(R.id.tv_commit).performClick();
        // With an empty chat field the tap only toasts and adds no reply.
        await(() -> "请输入追加提问的内容".equals(ShadowToast.getTextOfLatestToast()));
        detail.etChat.setText("还是不行");
        detail.findViewById(R.id.tv_commit).performClick();
        await(() -> detail.getFeedbackReplyList().size() == 2);
        await(() -> "追加提问成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful follow-up clears the input.
        assertEquals("", detail.etChat.getText().toString());

        // back on the list (its onResume reloads it): the reply has been read, the user's own question is no news
        list.loadFeedBackList();
        // The row is looked up again on every check, because the reload rebinds row 0 and a View
        // taken earlier may no longer show the current data.
        await(() -> row(list.recyclerView, 0).findViewById(R.id.tv_unread_num).getVisibility() == View.GONE);
    }
}
