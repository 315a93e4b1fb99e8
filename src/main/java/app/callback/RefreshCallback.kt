/*
 * Single-method listener with no arguments, invoked through onRefresh.
 */
package app.callback

interface RefreshCallback {
    fun onRefresh()
}
