/*
 * Shows the user's charter cards in a vertical list and fetches the first page when the view is
 * created. loadCoupons resets pageNum to START_PAGE, requests pageSize cards, replaces
 * charterCards and hands them to the adapter. It then advances pageNum so later page requests
 * start after the first page. Two refresh containers are used: swipeRefreshLayout handles
 * pull-to-refresh, and its spinner is stopped in the callbacks, while refreshLayout has refresh
 * disabled and only loads more. onViewCreated must bind the views and build the adapter before
 * loadCoupons runs, because the callbacks touch those lateinit fields.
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

class CouponCharterFragment2 : BaseFragment() , View.OnClickListener{
    lateinit var fragmentView: View
    var self: CouponCharterFragment2? = null
    lateinit var recyclerView: RecyclerView
    lateinit var llBottom: LinearLayoutCompat
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Index of the next page to request; loadCoupons resets it to START_PAGE and increments it
     * only after a non-empty result.
     */
    @JvmField var pageNum = START_PAGE
    @JvmField val pageSize = 20
    lateinit var mCouponCharterCardAdapter: CouponCharterCardAdapter
    var charterCards = mutableListOf<CharterCardInfo>()


    companion object {
        const val START_PAGE = 0

        fun newInstance() = CouponCharterFragment2()
    }


    /**
     * Always restarts from the first page, so after a first load of 20 cards pageNum goes from 0
     * to 1.
     */
    fun loadCoupons() {
        pageNum = START_PAGE
        api().listCharterCards(SPUtil.getUserId(requireContext()), 0, pageNum, pageSize, object : CharterCardListCallback {
            override fun onSuccess(cards: MutableList<CharterCardInfo>?) {
                // The toast and spinner reset apply only while a swipe refresh is running, so the
                // initial load stays silent.
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(requireContext(), "刷新成功")
                    swipeRefreshLayout.isRefreshing = false
                }
                // A null or empty result clears the list and leaves pageNum at START_PAGE.
                if (cards.isNullOrEmpty()) {
                    charterCards = mutableListOf()
                    mCouponCharterCardAdapter.setCards(charterCards)
                    return
                }
                // The list reference is replaced, not appended to, so cards from earlier pages are
                // dropped on every reload.
                charterCards = cards
                mCouponCharterCardAdapter.setCards(charterCards)
                pageNum++
            }

            // Outside a swipe refresh an error shows nothing, and the current cards stay on
            // screen.
            override fun onError(i: Int) {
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
                ActivityHelper.toCouponUnavailableActivity(requireContext(), 1)
            }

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
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mCouponCharterCardAdapter = CouponCharterCardAdapter(1)
        recyclerView.adapter = mCouponCharterCardAdapter
        recyclerView.setOnScrollListener(SquareScrollListener(this))
        llBottom.setOnClickListener(this)
        swipeRefreshLayout!!.setOnRefreshListener(RefreshAndReloadListener(this))

        // Configure the refresh layout before attaching its listeners
        refreshLayout.setEnableRefresh(false)
        // Pull-down refresh is disabled here and left to swipeRefreshLayout; this layout only
        // loads more, even when the list does not fill the screen.
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(PagedLoadListener(this))
        refreshLayout.setScrollBoundaryDecider(ContentBottomChecker(this))
        // Must run after the adapter and swipeRefreshLayout are assigned, since both callbacks use
        // them.
        loadCoupons()

    }

}
