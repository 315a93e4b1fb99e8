/*
 * Lays items out in one horizontal, non-reversed row with both scroll directions reported as off,
 * so swipes never scroll its RecyclerView.
 */
package com.melvilia.toparcade.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class HomeHorizontalLinearLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun canScrollVertically(): Boolean {
        return false //禁止竖向滑动
    }

    override fun canScrollHorizontally(): Boolean {
        return false //禁止横向滑动
    }
}
