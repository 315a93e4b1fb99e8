/*
 * A three-column grid layout manager that reports both scroll directions as off, so its
 * RecyclerView never scrolls on its own.
 */
package com.melvilia.toparcade.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class HomeGridLayoutManagerSpan3(context: Context?) : GridLayoutManager(context, 3) {
    override fun canScrollVertically(): Boolean {
        return false //禁止滑动
    }

    override fun canScrollHorizontally(): Boolean {
        return false //禁止滑动
    }
}
