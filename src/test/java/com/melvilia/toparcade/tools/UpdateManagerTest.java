package com.melvilia.toparcade.tools;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.ui.activity.SettingActivity;
import com.melvilia.toparcade.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    /** seed: the server's latest version is 1.1 (2), newer than the manifest's 1.0 (1). */
    @Test
    public void theCheckFromSettingsOffersTheServersNewerVersionWhosePackageIsDownloadedAndRefused() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.logIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_check_update).performClick();
        // The check answers over HTTP, so this waits until the latest dialog is the update dialog
        // and it is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("新增出票赛排名，修复已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip)).getText().toString());

        // update: the stand-in's package downloads to the end, but it is unsigned, so it is deleted and not installed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The positive button replaces the update dialog with a download dialog, which holds the
        // progress bar read below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        // The download dialog closes when the download has ended.
        await(() -> !download.isShowing());
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
        assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "download/1.1.apk").exists());
        // An empty stored path and no started activity show that no install was attempted.
        assertEquals("", SPUtil.getApkfile(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
