/*
 * Lists the user's unavailable lock-machine cards with two refresh controls. SwipeRefreshLayout
 * handles pull-to-refresh, and SmartRefreshLayout only loads more, since its own refresh is
 * switched off. requestCharterCards fetches the first page and replaces the list. The separate
 * listener and boundary classes get this fragment and work through its public fields: pageNum,
 * pageSize, charterCards and the adapter.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.CharterCardListCallback
import app.net.callback.ApiService
import app.ui.adapter.UnavailableCharterCardAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 不可用锁机卡列表
 * */
class CouponCharterFragment : BaseFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Assigned in onCreateView. requestCharterCards dereferences it with !!, so it may only run
     * once the view has been created.
     */
    @JvmField var topArcadeRequest: ApiService? = null
    /**
     * The page to ask for next. It starts at 0 and moves up only after a non-empty page, e.g. 0
     * becomes 1 after a first page of cards.
     */
    @JvmField var pageNum = DEFAULT_PAGE
    @JvmField val pageSize = 20
    lateinit var mUnavailableCouponCharterCardAdapter: UnavailableCharterCardAdapter
    /**
     * A var because the first page's list replaces it outright. The same reference is then handed
     * to the adapter.
     */
    var charterCards = mutableListOf<CharterCardInfo>()

    /**
     * Always restarts at DEFAULT_PAGE and replaces the list; CouponCardCallback appends later pages.
     */
    fun requestCharterCards() {
        pageNum = DEFAULT_PAGE
        topArcadeRequest!!.listLockCards(SPUtil.getUserId(requireContext()), 1, pageNum, pageSize,
            object : CharterCardListCallback {
                override fun onSuccess(list: MutableList<CharterCardInfo>?) {
                    // The toast only shows for a pull refresh, when the spinner is running. The
                    // initial load from onViewCreated shows none.
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(requireContext(), "刷新成功")
                        swipeRefreshLayout.isRefreshing = false
                    }
                    // A null or empty first page empties the list and the adapter but returns
                    // before pageNum++, so pageNum stays at DEFAULT_PAGE.
                    if (list.isNullOrEmpty()) {
                        charterCards = mutableListOf()
                        mUnavailableCouponCharterCardAdapter.updateCards(charterCards)
                        return
                    }
                    // The server's list object becomes the backing list itself; it is not copied.
                    charterCards = list
                    mUnavailableCouponCharterCardAdapter.updateCards(charterCards)
                    pageNum++
                }

                override fun onError(errorCode: Int) {
                    // A failure keeps the current cards and pageNum. Only a pull refresh reports
                    // it and stops the spinner.
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(requireContext(), "刷新失败，请重试")
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fetched before the view exists, so it is ready for the request at the end of
        // onViewCreated.
        topArcadeRequest = getTopArcadeRequest()
        return inflater.inflate(R.layout.general_recycler_view_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mUnavailableCouponCharterCardAdapter = UnavailableCharterCardAdapter(2)
        recyclerView.adapter = mUnavailableCouponCharterCardAdapter
        recyclerView.setOnScrollListener(MomentScrollListener(this))
        swipeRefreshLayout.setOnRefreshListener(CouponCharterRefreshListener(this))

        // Pull-down on SmartRefreshLayout is off, so the SwipeRefreshLayout is the only refresh
        // gesture and this layout only loads more.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        // Load-more may fire even when the cards don't fill the screen, so a short first page can
        // still lead to the next one.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(CouponCharterLoadMoreListener(this))
        refreshLayout.setScrollBoundaryDecider(ScrollStateChecker3(this))

        // The first load runs last, because its callbacks touch swipeRefreshLayout and the
        // adapter, which are lateinit and set above.
        requestCharterCards()
    }

    companion object {
        const val DEFAULT_PAGE = 0

        fun newInstance() = CouponCharterFragment()
    }
}
