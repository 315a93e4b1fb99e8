/*
 * Robolectric tests of MomentPushActivity, the screen for publishing a moment with text, pictures
 * or both. Each test logs in a seed player and opens the screen; publishing is a click on tv_push,
 * after which the screen finishes with result code 2. allMoments then reads the first page of the
 * feed through ApiService to check what reached the server. The picture test runs the full chain:
 * grid add slot, PictureSelectActivity, the album pick result, the upload and finally the
 * published picture list.
 */
package com.melvilia.toparcade.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.Moment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.callback.MomentListCallback;
import app.net.callback.ApiService;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentPushActivityTest {
    private MomentPushActivity push;

    @Before
    public void openThePublishScreen() {
        StandInServer.logIn("13800000001");
        push = Robolectric.buildActivity(MomentPushActivity.class).setup().get();
    }

    @Test
    public void anEmptyMomentIsRefusedAndATextMomentIsPublished() throws InterruptedException {
        // Neither text nor pictures: publishing is refused with a toast.
        push.findViewById(R.id.tv_push).performClick();
        await(() -> "请输入动态内容或者选择想要分享的图片！".equals(ShadowToast.getTextOfLatestToast()));

        push.contentEdit.setText("新机器真好玩");
        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        push.findViewById(R.id.tv_push).performClick();
        await(push::isFinishing);
        // Result code 2 is what a published moment returns to the caller.
        assertEquals(2, shadowOf(push).getResultCode());

        // The newest moment comes first on page 0 of the feed.
        assertEquals("新机器真好玩", allMoments().get(0).getMomentContent());
    }

    @Test
    public void textBeyondTheLimitIsCutAndCounted() {
        StringBuilder text = new StringBuilder();
        // Fills the field to exactly maxContentLength characters.
        for (int i = 0; i < push.maxContentLength; i++) text.append('字');
        push.contentEdit.setText(text);
        // one more character typed at the end
        push.contentEdit.setSelection(push.maxContentLength);
        // The extra character is cut, leaving the length at the limit and the counter at
        // limit/limit.
        push.contentEdit.append("字");
        assertEquals(push.maxContentLength, push.contentEdit.getText().length());
        assertEquals(push.maxContentLength + "/" + push.maxContentLength, push.countTextView.getText().toString());
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAndPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File png = new File(app.getCacheDir(), "moment.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4 by 4 PNG in the cache directory serves as the picture picked from the gallery.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs pending main-thread work so the picture grid has its add slot bound before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        // the add slot of the picture grid opens the picture selector
        push.pictureRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_show_gallery).performClick();
        // The same intent builds the selector and later routes the selector's result back to the
        // push screen.
        Intent toSelector = shadowOf(push).getNextStartedActivityForResult().intent;
        PictureSelectActivity selector = Robolectric.buildActivity(PictureSelectActivity.class, toSelector).setup().get();
        // The selector opens a dialog; its album option starts a pick from the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent toGallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, toGallery.getAction());
        // Answers the gallery pick with the PNG's file Uri, which makes the selector finish.
        shadowOf(selector).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(selector.isFinishing());
        // Hands the selector's result code and intent to the push screen as the answer to its
        // request.
        shadowOf(push).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        await(() -> push.uploadedUrls.size() == 1);
        // Two grid items: the picked picture and the add slot.
        assertEquals(2, push.pictureRecycler.getAdapter().getItemCount());

        Thread.sleep(400); // ClickUtil drops taps closer than 300 ms
        push.findViewById(R.id.tv_push).performClick();
        await(push::isFinishing);
        Moment newest = allMoments().get(0);
        // The published moment's picture list must equal the URLs the upload returned.
        assertEquals(push.uploadedUrls, newest.getMomentPicList());
    }

    private static List<Moment> allMoments() {
        Application app = RuntimeEnvironment.getApplication();
        // List holder, so the callback can hand its page to the await lambda.
        List<List<Moment>> all = new ArrayList<>();
        // Page 0, 10 items: enough to include the newest moment.
        ApiService.getInstance(app).listAllMoments(SPUtil.getUserId(app), 0, 10, new MomentListCallback() {
            @Override
            public void onSuccess(List<Moment> moments) {
                all.add(moments);
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("listAllMoments " + code);
            }
        });
        await(() -> !all.isEmpty());
        return all.get(0);
    }
}
