/*
 * Listener for start and stop events plus a change in a visibility flag.
 */
package app.callback

interface StateCallback {
    fun onStart()
    fun onStop()
    fun onVisibilityChanged(visible: Boolean)
}
