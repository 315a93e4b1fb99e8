/*
 * Declares a two-method listener whose implementers react to a confirm and a cancel.
 */
package app.callback

interface ActionCallback {
    fun onConfirm()
    fun onCancel()
}
