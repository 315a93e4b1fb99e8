/*
 * Turns nested scrolling on the refresh layout on only while the first visible row's top is at or
 * below the list's top edge, or while the list has no children.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.AddressListActivity

/*
    描述：地址列表滚动监听
*/
class AddressListScrollListener(private val activity: AddressListActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleTopPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        activity.refreshLayout.setNestedScrollingEnabled(visibleTopPosition >= 0)
    }
}
