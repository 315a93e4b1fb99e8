/*
 * Lets the refresh layout use nested scrolling only while the first visible bill row's top is at
 * or below the list's top edge, or while the list is empty.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.BillActivity

/*
    描述：账单列表滚动监听
*/
class BillListScrollListener(private val activity: BillActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleTopPosition = if (recyclerView.childCount == 0) {
            0
        } else {
            recyclerView.getChildAt(0).top
        }
        activity.refreshLayout.setNestedScrollingEnabled(visibleTopPosition >= 0)
    }
}
