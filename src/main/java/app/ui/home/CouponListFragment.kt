/*
 * Shows a user's coupon list with pull-to-refresh and paged load-more. The first page is fetched
 * by loadCoupons, called at view creation; later pages are appended by CouponLoadCallback, which
 * shares couponList, the adapter and pageNum with this fragment. SwipeRefreshLayout owns pulling
 * down while SmartRefreshLayout only loads more.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.CouponListCallback
import app.net.callback.ApiService
import app.ui.adapter.UnavailableCouponAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CouponInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class CouponListFragment : Fragment() {

    companion object {
        const val INITIAL_PAGE = 0

        fun newInstance() = CouponListFragment()
    }

    lateinit var fragmentView: View
    lateinit var selfFragment: CouponListFragment
    lateinit var mTopArcadeRequest: ApiService
    lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Next page to request; it is 1 after a non-empty first page and advances once per non-empty
     * page.
     */
    @JvmField var pageNum: Int = INITIAL_PAGE
    @JvmField val PAGE_SIZE = 20
    /**
     * Reassigned to the first page's list itself, so later load-more pages are added straight into
     * that list.
     */
    var couponList: MutableList<CouponInfo> = ArrayList()

    lateinit var mUnavailableCouponAdapter: UnavailableCouponAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater?.inflate(R.layout.general_recycler_view_load_more_layout, container, false)!!

        // Created here so it exists before onViewCreated triggers loadCoupons.
        mTopArcadeRequest = ApiService.getInstance(requireContext())

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView1) as RecyclerView
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout) as SmartRefreshLayout

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mUnavailableCouponAdapter = UnavailableCouponAdapter()
        // The adapter must be set before loadCoupons, whose callback writes to it.
        recyclerView.adapter = mUnavailableCouponAdapter


        recyclerView.setOnScrollListener(RefreshScrollListener2(this))
        swipeRefreshLayout.setOnRefreshListener(CouponListRefreshListener(this))

        // Refresh is turned off here because pull-down is handled by the SwipeRefreshLayout; auto
        // load-more stays on even when the list does not fill the screen, so a short first page
        // can still lead to the next one.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)

        refreshLayout.setOnLoadMoreListener(CouponListLoadMoreListener(this))

        refreshLayout.setScrollBoundaryDecider(ListScrollChecker(this))

        loadCoupons()
    }

    fun loadCoupons()  {
        // Starts over from page 0 before the request, so a failed reload also leaves pageNum at 0.
        pageNum = INITIAL_PAGE
        mTopArcadeRequest.getCouponList(
            SPUtil.getUserId(requireContext()), pageNum, PAGE_SIZE, null, 1,
            object : CouponListCallback {
                override fun onSuccess(couponInfos: MutableList<CouponInfo>?) {
                    /// 下拉刷新提示
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(requireContext(), "刷新成功")
                        swipeRefreshLayout.setRefreshing(false)
                    }
                    // 检查是否有数据
                    if (couponInfos.isNullOrEmpty()) {
                        // A null or empty result clears the list with a fresh ArrayList and leaves
                        // pageNum at 0.
                        couponList = ArrayList()
                        mUnavailableCouponAdapter.coupons = couponList
                        mUnavailableCouponAdapter.notifyDataSetChanged()
                        return
                    }

                    couponList = couponInfos!!

                    mUnavailableCouponAdapter.coupons = couponInfos
                    mUnavailableCouponAdapter.notifyDataSetChanged()

                    // E.g. 20 coupons on page 0 give pageNum 1 for the next load-more.
                    pageNum++
                }

                override fun onError(errCode: Int) {
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(requireContext(), "刷新失败，请重试")
                        swipeRefreshLayout.setRefreshing(false)
                    }
                }
            }
        )
    }
}
