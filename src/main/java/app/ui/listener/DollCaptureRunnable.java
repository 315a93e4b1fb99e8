/*
 * Runnable that uploads a screenshot for the doll screen when a frame bitmap exists. It passes
 * that frame, the fixed tag "30", the game batch number, the stored screenshot and the video view
 * to DollActivity.uploadScreenshot.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollCaptureRunnable implements Runnable {
    public final DollActivity activity;

    public DollCaptureRunnable(DollActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DollActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bitmap frame = this$0.bitmap;
        // Without a frame bitmap the run ends here silently, and the screenshot and video view are
        // not read.
        if (frame != null) {
            String str = this$0.gameBatchNo;
            Bitmap bitmap = this$0.screenshot;
            // screenshot must be set by now, or checkNotNull throws a NullPointerException before
            // the upload starts.
            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
            TXCloudVideoView tXCloudVideoView = this$0.videoView;
            if (tXCloudVideoView != null) {
                this$0.uploadScreenshot(frame, "30", str, bitmap, tXCloudVideoView);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
        }
    }
}
