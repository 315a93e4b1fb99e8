/*
 * Feeds live player events back into DollActivity. A finished snapshot is kept as the activity's
 * bitmap, and once video plays the video view's current width and height are recorded as the
 * screen size.
 */
package app.ui.listener

import android.graphics.Bitmap
import android.os.Bundle
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.melvilia.toparcade.ui.activity.DollActivity

class DollPlayerObserver(private val activity:DollActivity) : V2TXLivePlayerObserver() {
    override fun onSnapshotComplete(player: V2TXLivePlayer?, image: Bitmap?) {
        super.onSnapshotComplete(player, image)
        activity.bitmap = image
    }

    override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
        super.onVideoPlaying(player, firstPlay, extraInfo)
        activity.screenWidth = activity.videoView.getWidth()
        activity.screenHeight = activity.videoView.getHeight()
    }
}
