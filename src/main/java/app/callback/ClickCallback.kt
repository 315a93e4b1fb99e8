/*
 * Single-method listener that receives the anchor View of a click.
 */
package app.callback

import android.view.View

interface ClickCallback {
    fun onClick(anchor: View)
}
