package lib.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {

    /**
     * True when every permission is granted; otherwise asks for the missing ones with requestCode
     * and returns false. Without an activity nothing can be asked, so it returns false.
     */
    fun checkAndRequest(activity: Activity?, requestCode: Int, permissions: Array<String>): Boolean {
        if (activity == null) {
            return false
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            return true
        }
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        return false
    }
}
