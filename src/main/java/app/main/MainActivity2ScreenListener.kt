/*
 * Reacts to screen changes for MainActivity2: when the screen turns on it broadcasts the action
 * "finishPixelActivity", and when it turns off it starts the single-pixel activity through
 * ActivityHelper, logging each step.
 */
package app.main

import android.content.Intent
import app.callback.ScreenStateMonitor
import com.melvilia.toparcade.MainActivity2
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.Logger

class MainActivity2ScreenListener(val activity: MainActivity2) : ScreenStateMonitor.ScreenStateListener {
    override fun onScreenOn2() {
        Logger.d("startScreenListener() onScreenOn() sendBroadcast")
        activity.sendBroadcast(Intent("finishPixelActivity"))
    }

    override fun onScreenOff2() {
        ActivityHelper.toSinglePixelActivity(activity)
        Logger.d("startScreenListener() onScreenOff() startActivity")
    }
}
