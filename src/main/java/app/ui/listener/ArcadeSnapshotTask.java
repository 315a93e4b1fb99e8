/*
 * Runnable that, when the arcade activity holds a bitmap, captures rlAll as a second bitmap and
 * passes both, with gameBatchNo, the tag "10" and surfaceView, to the activity's uploadScreenshot.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.melvilia.toparcade.tools.BitMapHelper;
import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeSnapshotTask implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeSnapshotTask(ArcadeActivity arcadeActivity) {
        this.activity = arcadeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap snapshotBitmap = activity.bitmap;
        // Nothing is captured or uploaded while bitmap is null.
        if (snapshotBitmap != null) {
            String machineNo = activity.gameBatchNo;
            // The view capture is taken when the task executes, so it reflects rlAll's layout at
            // that moment rather than when the task was posted.
            Bitmap bitmap = BitMapHelper.loadBitmapFromView(activity.rlAll);
            SurfaceView surfaceView = activity.surfaceView;
            activity.uploadScreenshot(snapshotBitmap, "10", machineNo, bitmap, surfaceView);
        }
    }
}
