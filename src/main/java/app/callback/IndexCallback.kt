/*
 * Single-method listener that is handed a chosen integer index.
 */
package app.callback

interface IndexCallback {
    fun onIndexSelected(index: Int)
}
