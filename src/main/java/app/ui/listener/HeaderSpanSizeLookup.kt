/*
 * Makes the grid item at position 6 span two columns and every other item span one.
 */
package app.ui.listener

import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        return if (position == 6) 2 else 1
    }

}
