/*
 * Reports a tool tap to the adapter's clickListener with the tool id at the row's bound position;
 * clickListener must be assigned before the first tap.
 */
package app.ui.adapter

import android.view.View

internal class ToolClickListener(private val owner: ToolAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.clickListener.onItemClick(v!!, owner.tools[position].id)
    }
}
