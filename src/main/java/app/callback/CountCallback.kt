/*
 * Single-method listener that is handed a new integer count.
 */
package app.callback

interface CountCallback {
    fun onCountChanged(count: Int)
}
