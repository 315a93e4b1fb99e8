/*
 * Implements IndexCallback with an empty handler, so a selected index has no effect.
 */
package app.ui.listener

import app.callback.IndexCallback

class PlayerFollowListener : IndexCallback {

    override fun onIndexSelected(index: Int) {}
}
