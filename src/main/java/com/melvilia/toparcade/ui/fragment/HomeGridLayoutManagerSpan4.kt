/*
 * A four-column grid layout manager that reports both scroll directions as off, so its
 * RecyclerView never scrolls on its own.
 */
package com.melvilia.toparcade.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class HomeGridLayoutManagerSpan4(context: Context?) : GridLayoutManager(context, 4) {
    override fun canScrollVertically(): Boolean {
        //禁止滑动
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        //禁止滑动
        return false
    }
}
