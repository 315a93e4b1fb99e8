/*
 * Shows the user's charter cards in a vertical list with two loading paths. A SwipeRefreshLayout
 * reloads from page 0 through loadCoupons, and a SmartRefreshLayout only loads further pages at
 * the bottom. Both paths share couponCharters, pageIndex and mCouponCharterCardAdapter, which
 * outside callbacks such as CharterCardCallback read and change through the fragment.
 * onViewCreated must bind the views and create the adapter before the first loadCoupons call,
 * because its callback uses them.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.CharterCardListCallback
import app.ui.adapter.CouponCharterCardAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class CouponFragment2 : BaseFragment(), View.OnClickListener, RecyclerViewProvider {

    private lateinit var recyclerView: RecyclerView
    lateinit var fragmentView: View
    lateinit var llBottom: LinearLayoutCompat
    var fragment: CouponFragment2? = null

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Next page to request. It is 0 before any page arrives and one past the last non-empty page
     * after that, so after a successful first load it is 1.
     */
    @JvmField var pageIndex = 0
    @JvmField val pageSize = 10
    var couponCharters: MutableList<CharterCardInfo> = mutableListOf()

    lateinit var mCouponCharterCardAdapter: CouponCharterCardAdapter

    override fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    /**
     * Restarts paging: it asks for page 0 and on success replaces the list instead of appending.
     * Later pages added to couponCharters therefore grow the very list this call received.
     */
    fun loadCoupons() {
        pageIndex = 0
        api().listLockCards(
            SPUtil.getUserId(requireContext()),
            0,
            pageIndex,
            pageSize,
            object : CharterCardListCallback {
                override fun onSuccess(charterCardInfos: MutableList<CharterCardInfo>?) {
                    // A toast appears only when a swipe gesture started the load; the first load
                    // from onViewCreated shows none.
                    if (swipeRefreshLayout.isRefreshing()) {
                        ToastUtil.showMessage(requireContext(), "刷新成功")
                        swipeRefreshLayout.isRefreshing = false
                    }
                    // On empty or null data the old cards stay on screen and pageIndex stays at 0.
                    if (charterCardInfos == null || charterCardInfos.isEmpty()) {
                        return
                    }
                    couponCharters=charterCardInfos
                    mCouponCharterCardAdapter.setCards(couponCharters)
                    pageIndex++
                }

                override fun onError(errorCode: Int) {
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(requireContext(), "刷新失败，请重试")
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        // v!! throws if a null view is passed; ll_bottom is the only id with an action.
        when (v!!.id) {
            R.id.ll_bottom -> {
                ActivityHelper.toCouponUnavailableActivity(requireContext(), 2)
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.fragment_coupon, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView1)
        llBottom = view.findViewById(R.id.ll_bottom)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)

        getRecyclerView().layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        mCouponCharterCardAdapter = CouponCharterCardAdapter(2)
        getRecyclerView().adapter = mCouponCharterCardAdapter
        getRecyclerView().setOnScrollListener(RefreshScrollListener(this))

        llBottom.setOnClickListener(this)
        swipeRefreshLayout.setOnRefreshListener(ReloadRefreshListener(this))

        // Pull-down on this layout is off, so swipeRefreshLayout alone drives reloads. This layout
        // only loads more, even when the list is shorter than the screen.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(ReloadLoadMoreListener(this))

        refreshLayout.setScrollBoundaryDecider(ScrollBoundaryChecker(this))

        // Must stay last: the callback reads swipeRefreshLayout and mCouponCharterCardAdapter,
        // which are lateinit and would throw if not yet set.
        loadCoupons()
    }

    companion object {
        const val DEFAULT_TYPE = 0

        fun newInstance() = CouponFragment2()
    }
}
