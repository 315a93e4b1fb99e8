/*
 * Observes the live video player for the coin activity. It logs errors and each rendered frame's
 * size, and it stores the bitmap from a completed snapshot on the activity.
 */
package app.ui.listener

import android.graphics.Bitmap
import android.os.Bundle
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.ui.activity.CoinActivity

class CoinPlayerObserver(private val activity: CoinActivity) : V2TXLivePlayerObserver() {
    override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, info: Bundle?) {
        super.onError(player, code, msg, info)
        Logger.d("onError() msg:$msg");
    }

    override fun onRenderVideoFrame(player: V2TXLivePlayer?, frame: V2TXLiveDef.V2TXLiveVideoFrame?) {
        super.onRenderVideoFrame(player, frame)
        // A null frame throws at the !! before anything is logged.
        Logger.d("V2TXLivePlayerObserver onRenderVideoFrame() height = "+frame!!.height+" width = "+frame.width);
    }

    override fun onSnapshotComplete(player: V2TXLivePlayer?, image: Bitmap?) {
        super.onSnapshotComplete(player, image)
        // The image is stored as given, even when null, and it replaces any earlier snapshot.
        activity.bitmap=image;
    }

    /**
     * Only defers to the base class.
     */
    override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
        super.onVideoPlaying(player, firstPlay, extraInfo)
    }
}
