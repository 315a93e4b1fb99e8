/*
 * A vertical, non-reversed list with vertical scrolling turned off; a vertical LinearLayoutManager
 * already refuses horizontal scrolling.
 */
package com.melvilia.toparcade.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class HomeVerticalLinearLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false //禁止竖向滑动
    }
}
