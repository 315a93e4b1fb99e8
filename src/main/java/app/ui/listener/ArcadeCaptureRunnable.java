/*
 * Runnable that uploads a screenshot when the activity already holds a frame bitmap. It passes
 * that frame, the fixed tag "30", the game batch number, the second bitmap and the surface view to
 * ArcadeActivity.uploadScreenshot.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeCaptureRunnable implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeCaptureRunnable(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bitmap frame = this$0.bitmap;
        // With no frame bitmap the run does nothing, so bitmap2 and the surface view are read only
        // after this check passes.
        if (frame != null) {
            String str = this$0.gameBatchNo;
            Bitmap bitmap = this$0.bitmap2;
            // bitmap2 must be set by this point, or checkNotNull throws a NullPointerException
            // before any upload starts.
            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
            SurfaceView surfaceView = this$0.surfaceView;
            if (surfaceView != null) {
                this$0.uploadScreenshot(frame, "30", str, bitmap, surfaceView);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSurfaceView");
                throw null;
            }
        }
    }
}
