/*
 * Item-click callback whose handler ignores both the view and position.
 */
package app.ui.listener

import android.view.View

class DefaultItemClickListener : app.callback.ItemClickCallback{

    override fun onItemClick(v: View, position: Int) {

    }
}
