/*
 * Listener combining a count update, a select-all toggle flag and an index pick.
 */
package app.callback

interface SelectionCallback {
    fun onCountChanged(count: Int)
    fun onToggle(isSelectAll: Boolean)
    fun onIndexSelected(index: Int)
}
