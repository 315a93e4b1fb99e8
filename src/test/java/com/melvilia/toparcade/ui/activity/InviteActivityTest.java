/*
 * Robolectric tests of the invite screen, its records page and the poster save dialog. Each test
 * logs in one or more phone numbers on StandInServer, and the last logIn decides which user the
 * activity acts for. So a friend's code is read first, and then the test switches users.
 * openInvite waits for the invite data, because the code label and buttons depend on it. An invite
 * code is the letter "I" followed by the user's code.
 */
package com.melvilia.toparcade.ui.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.dialog.InviteSavePicDialog;

import java.io.ByteArrayOutputStream;

import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    private static InviteActivity openInvite() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        await(() -> invite.getMInviteData() != null);
        return invite;
    }

    @Test
    public void myCodeIsCopiedAndAFriendsCodeIsAcceptedOnce() {
        // This login only reads the friend's user code; the next logIn makes "me" the active user.
        String friendsCode = "I" + StandInServer.logIn("13800000182").getUserInfo().getUserCode();
        LoginInfo me = StandInServer.logIn("13800000183");
        InviteActivity invite = openInvite();
        assertEquals("我的邀请码：I" + me.getUserInfo().getUserCode(), invite.tvInviteCode.getText().toString());

        invite.tvInviteCode.performClick();
        await(() -> "已复制".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare code, without the label prefix shown in the TextView.
        assertEquals("I" + me.getUserInfo().getUserCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite.tvAcceptInvite.performClick();
        // With the field empty, the accept tap only toasts.
        await(() -> "先填写邀请码~".equals(ShadowToast.getTextOfLatestToast()));
        invite.etInviteCode.setText(friendsCode);
        invite.tvAcceptInvite.performClick();
        await(() -> "已接受邀请".contentEquals(invite.tvAcceptInvite.getText()));
        assertEquals(friendsCode, invite.etInviteCode.getText().toString());
        // Once accepted, the button reads accepted, the field keeps the entered code, and the
        // button stops taking taps, so a code can be accepted only once.
        assertFalse(invite.tvAcceptInvite.isClickable());
    }

    @Test
    public void theInvitedFriendIsListedInMyRecords() {
        LoginInfo me = StandInServer.logIn("13800000184");
        // 13800000185 becomes the friend who accepts the code of 13800000184.
        StandInServer.logIn("13800000185");
        InviteActivity friend = openInvite();
        friend.etInviteCode.setText("I" + me.getUserInfo().getUserCode());
        friend.tvAcceptInvite.performClick();
        await(() -> "已接受邀请".contentEquals(friend.tvAcceptInvite.getText()));

        // Switching back to 13800000184 makes the records list that user's.
        StandInServer.logIn("13800000184");
        InviteActivity invite = openInvite();
        invite.getRightTextView().performClick();
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        await(() -> records.mInviteAdapter.getItemCount() == 1);
        // The single record is the friend's acceptance, listed under the name the server gives
        // that account.
        assertEquals("新玩家", records.mInviteAdapter.getInviteUsers().get(0).getBeinvitedUserName());
    }

    @Test
    public void theRecordsShowTwentyAndTheNextPageAtTheEndOfTheList() {
        Application app = RuntimeEnvironment.getApplication();
        String myCode = "I" + StandInServer.logIn("13900000100").getUserInfo().getUserCode();
        for (int i = 1; i <= 21; i++) {
            // %02d pads i to two digits, so users 13900000101 to 13900000121 each accept the code
            // of 13900000100.
            StandInServer.logIn(String.format("139000001%02d", i));
            boolean[] accepted = new boolean[1];
            // The API gets the current user's id from SPUtil, so the logIn of each round decides
            // who accepts.
            ApiService.getInstance(app).saveInvitationCode(SPUtil.getUserId(app), myCode, new UniversalMessageCallback() {
                public void onSuccess(UniversalBean bean) { accepted[0] = true; }
                public void onError(int code) { }
                public void onError(int code, String msg) { }
            });
            // The one-element array lets the anonymous callback set a flag the lambda can read.
            // Waiting finishes each acceptance before the next logIn switches users.
            await(() -> accepted[0]);
        }

        StandInServer.logIn("13900000100");
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class).setup().get();
        // The first page holds 20 records; the 21st comes only once the list is scrolled to its
        // end.
        await(() -> records.mInviteAdapter.getItemCount() == 20);
        // A scroll far beyond the content reaches the last row and triggers the next page load.
        records.recyclerView.scrollBy(0, 100_000);
        await(() -> records.mInviteAdapter.getItemCount() == 21);
    }

    @Test
    public void thePosterIsSavedOnceStorageIsAllowed() {
        // the phone's gallery: Robolectric's resolver numbers the insert and keeps what is written
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver gallery = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Counting from 0 gives the poster's insert the id 1, so its Uri matches the one
        // registered next and the written bytes land in saved.
        gallery.setNextDatabaseIdForInserts(0);
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        StandInServer.logIn("13800000186");
        InviteActivity invite = openInvite();
        invite.tvInviteActivityTopBg.performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof InviteSavePicDialog);

        poster.findViewById(R.id.tv_save).performClick();
        // Without storage permission the save is refused with this toast.
        await(() -> "保存海报需要先允许权限".equals(ShadowToast.getTextOfLatestToast()));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        poster.findViewById(R.id.tv_save).performClick();
        // Waits for a different toast, then requires it to be the success one; saved has bytes
        // only if the image stream was written.
        await(() -> !"保存海报需要先允许权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);
    }
}
