/*
 * Runnable that uploads the coin activity's bitmap with tag "30", gameBatchNo, the already stored
 * layoutBitmap and the video view, instead of capturing rlAll afresh as CoinSnapshotTask does.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvilia.toparcade.ui.activity.CoinActivity;

import java.util.Objects;

public final class CoinVideoSnapshotTask implements Runnable {
    public final CoinActivity activity;

    public CoinVideoSnapshotTask(CoinActivity coinActivity) {
        this.activity = coinActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap snapshotBitmap = activity.bitmap;
        if (snapshotBitmap != null) {
            String machineNo = activity.gameBatchNo;
            // layoutBitmap must already be set whenever bitmap is non-null; otherwise
            // requireNonNull throws NullPointerException here.
            Bitmap layoutBitmap = Objects.requireNonNull(activity.layoutBitmap);
            TXCloudVideoView videoView = activity.videoView;
            activity.uploadScreenshot(snapshotBitmap, "30", machineNo, layoutBitmap, videoView);
        }
    }
}
