package com.melvilia.toparcade.tools

/**
 * Debounces clicks with one timestamp shared by both checks, so a call to either method affects
 * the next result of the other.
 */
class ClickUtil {

    companion object {
        private var lastClickTime: Long = 0
        private const val MIN_DELAY_TIME = 300
        fun isFastClick(): Boolean {
            var flag = false
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - lastClickTime < MIN_DELAY_TIME) {
                flag = true
            }
            // The time is stored even when a click is rejected, so steady taps less than 300 ms
            // apart keep returning true.
            lastClickTime = curClickTime
            return flag
        }

        fun isFastClickForCircus(click_time:Long): Boolean {
            val curClickTime = System.currentTimeMillis()


            if (curClickTime - lastClickTime < click_time) {
                return true
            }else{
                // Only an accepted click moves the timestamp, so the window is measured from the
                // last accepted click.
                lastClickTime = 0
                lastClickTime = curClickTime
                return false;
            }
        }
    }
}
