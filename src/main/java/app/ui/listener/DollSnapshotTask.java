/*
 * Runnable that, when the doll activity's bitmap is non-null, captures rlAll into a bitmap and
 * passes both bitmaps, gameBatchNo, the tag "10" and the TXCloudVideoView to uploadScreenshot.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvilia.toparcade.tools.BitMapHelper;
import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollSnapshotTask implements Runnable {
    public final DollActivity activity;

    public DollSnapshotTask(DollActivity dollActivity) {
        this.activity = dollActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap snapshotBitmap = activity.bitmap;
        // A null bitmap makes the task do nothing at all.
        if (snapshotBitmap != null) {
            String machineNo = activity.gameBatchNo;
            Bitmap bitmap = BitMapHelper.loadBitmapFromView(activity.rlAll);
            TXCloudVideoView videoView = activity.videoView;
            activity.uploadScreenshot(snapshotBitmap, "10", machineNo, bitmap, videoView);
        }
    }
}
