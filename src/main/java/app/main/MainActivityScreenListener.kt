/*
 * Gives the same screen handling as MainActivity2ScreenListener, also bound to a MainActivity2:
 * screen-on sends the "finishPixelActivity" broadcast and screen-off launches the single-pixel
 * activity through ActivityHelper, logging each step.
 */
package app.main

import android.content.Intent
import app.callback.ScreenStateMonitor
import com.melvilia.toparcade.MainActivity2
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.Logger

class MainActivityScreenListener(val activity: MainActivity2) : ScreenStateMonitor.ScreenStateListener {
    override fun onScreenOn2() {
        Logger.d("startScreenListener() onScreenOn() sendBroadcast")
        activity.sendBroadcast(Intent("finishPixelActivity"))
    }

    override fun onScreenOff2() {
        ActivityHelper.toSinglePixelActivity(activity)
        Logger.d("startScreenListener() onScreenOff() startActivity")
    }
}
