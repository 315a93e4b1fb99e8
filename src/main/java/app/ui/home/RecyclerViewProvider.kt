package app.ui.home

import androidx.recyclerview.widget.RecyclerView

/**
 * A list page whose RecyclerView a scroll-boundary check reads.
 */
interface RecyclerViewProvider {
    fun getRecyclerView(): RecyclerView
}
