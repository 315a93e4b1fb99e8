/*
 * Shows the user's coupons in a paged vertical list. onCreateView inflates the layout and gets the
 * ApiService, then onViewCreated binds the views, wires the adapter and both refresh layouts, and
 * calls loadCoupons for page 0. loadCoupons replaces the list with the first page and moves
 * pageNum to 1. CouponPageCallback then appends later pages to the same coupons list and advances
 * pageNum again. pageNum and coupons are public so CouponPageCallback can read and change them.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.CouponListCallback
import app.net.callback.ApiService
import app.ui.adapter.CouponAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CouponInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class CouponFragment : Fragment(), View.OnClickListener {
    lateinit var fragmentView: View
    var self: CouponFragment? = null
    lateinit var recyclerView: RecyclerView
    lateinit var llBottom: LinearLayoutCompat
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout : SmartRefreshLayout
    /**
     * Page size sent with the first-page request.
     */
    @JvmField val pageSize = 20

    /**
     * Index of the next page to fetch. loadCoupons resets it to 0 and raises it to 1 after a
     * non-empty first page, and CouponPageCallback adds one per non-empty later page, so it runs
     * 0, 1, 2 after two successful loads.
     */
    @JvmField var pageNum = 0

    lateinit var topArcadeRequest: ApiService
    var coupons = mutableListOf<CouponInfo>()

    lateinit var couponAdapter: CouponAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater?.inflate(R.layout.fragment_coupon, container, false)!!
        topArcadeRequest = ApiService.getInstance(requireContext())

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView1)
        llBottom = view.findViewById<LinearLayoutCompat>(R.id.ll_bottom)
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)

        llBottom.setOnClickListener(this)

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        couponAdapter = CouponAdapter()
        recyclerView.adapter = couponAdapter

        recyclerView.setOnScrollListener(WalletScrollListener(this))

        couponAdapter.listener = WalletOpenListener(this)

        swipeRefreshLayout.setOnRefreshListener(RefreshDismissListener(this))

        // SmartRefreshLayout only handles loading more here, and pull-to-refresh is left to
        // swipeRefreshLayout. Load-more is allowed even when the list does not fill the screen, so
        // a short first page can still be followed by another request.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(RequestLoadMoreListener(this))
        refreshLayout.setScrollBoundaryDecider(CouponLoadMoreListener(this))

        loadCoupons()
    }

    fun loadCoupons() {
        // Resetting to 0 makes every reload start from the first page, whatever pages were
        // appended before.
        pageNum = 0
        topArcadeRequest.getCouponList(SPUtil.getUserId(requireContext()), pageNum, pageSize, null, 0, object :
            CouponListCallback {
            override fun onSuccess(couponInfos: MutableList<CouponInfo>?) {
                // The spinner is only showing during a pull-to-refresh, so the initial load from
                // onViewCreated gives no toast, while a refresh gets one and its spinner is
                // stopped.
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(requireContext(), "刷新成功")
                    swipeRefreshLayout.isRefreshing = false
                }

                // A null or empty first page empties the list and leaves pageNum as it was.
                if (couponInfos.isNullOrEmpty()) {
                    coupons = mutableListOf()
                    couponAdapter.coupons = coupons
                    couponAdapter.notifyDataSetChanged()
                    return
                }
                // Keeping the callback's own list means coupons and the adapter share one list
                // object, so CouponPageCallback's addAll extends what the adapter shows.
                coupons = couponInfos
                couponAdapter.coupons = couponInfos
                couponAdapter.notifyDataSetChanged()
                pageNum++
            }

            // On error the old list stays and pageNum is not changed; only an active refresh is
            // told about the failure.
            override fun onError(code: Int) {
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(requireContext(), "刷新失败，请重试")
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_bottom -> {
                ActivityHelper.toCouponUnavailableActivity(requireContext(), 0)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        fun newInstance() = CouponFragment()
    }
}
