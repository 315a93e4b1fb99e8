/*
 * Maps an on/off toggle to the doll screen's video player audio: off pauses it and on resumes it,
 * while index and count changes are ignored.
 */
package app.ui.listener

import com.melvilia.toparcade.ui.activity.DollActivity
import app.callback.SelectionCallback

internal class DollAudioListener(private val activity: DollActivity) : SelectionCallback {
    override fun onToggle(isOn: Boolean) {
        if (!isOn) {
            activity.videoPlayer!!.pauseAudio()
        } else {
            activity.videoPlayer!!.resumeAudio()
        }
    }

    override fun onIndexSelected(index: Int) {

    }

    override fun onCountChanged(count: Int) {

    }
}
