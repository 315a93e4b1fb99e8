/*
 * Shows a vertical, paged list of unavailable charter cards for the current user, 20 cards per
 * request. loadFirstPage resets pageNum, replaces charterCards with the first page and advances
 * pageNum. CharterLoadCallback appends each later page to charterCards and advances pageNum again.
 * Pull-down refresh goes to swipeRefreshLayout, while the SmartRefreshLayout only loads more, and
 * its nested scrolling is switched by CharterScrollListener.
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
import app.ui.adapter.UnavailableCharterCardAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 不可用卡券列表
 * */
class CharterListFragment : BaseFragment(), RecyclerViewProvider {

    private lateinit var fragmentView: View
    private var sibling: CharterListFragment? = null
    private lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Index of the next page to request. It is 0 after a reset, then 1 after the first page
     * arrives, 2 after the next, and so on.
     */
    @JvmField var pageNum = 0
    lateinit var mUnavailableCouponCharterCardAdapter: UnavailableCharterCardAdapter
    @JvmField val pageSize = 20

    override fun getRecyclerView(): RecyclerView = recyclerView
    /**
     * Holds every card loaded so far. The first page replaces it, and each load-more appends to
     * it.
     */
    var charterCards = mutableListOf<CharterCardInfo>()


    fun loadFirstPage() {
        pageNum = INITIAL_PAGE
        // Asks for page 0 with pageSize 20 for the stored user id.
        api().listCharterCards(SPUtil.getUserId(requireContext()),1, pageNum,pageSize,
            object : CharterCardListCallback {
                override fun onSuccess(list: MutableList<CharterCardInfo>?) {
                    swipeRefreshLayout.run {
                        // The toast and stopping the spinner happen only while it is refreshing, not on
                        // the first load.
                        if (isRefreshing) {
                            ToastUtil.showMessage(requireContext(), "刷新成功")
                            isRefreshing = false
                        }
                    }

                    // The list is asserted non-null and replaces charterCards outright, so any
                    // cards appended by earlier load-mores are dropped on refresh.
                    charterCards = list!!
                    mUnavailableCouponCharterCardAdapter.run {
                        updateCards(list)
                    }
                    // pageNum is advanced only on success, so the next load-more requests page 1.
                    pageNum++
                }

                // On failure pageNum stays at 0 and the previously loaded cards remain in
                // charterCards and the adapter.
                override fun onError(errorCode: Int) {
                    swipeRefreshLayout.run {
                        if (isRefreshing) {
                            ToastUtil.showMessage(requireContext(), "刷新失败，请重试")
                            isRefreshing = false
                        }
                    }
                }

            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.general_recycler_view_layout, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            mUnavailableCouponCharterCardAdapter = UnavailableCharterCardAdapter(1)
            adapter = mUnavailableCouponCharterCardAdapter
        }

        // The scroll listener switches nested scrolling on refreshLayout depending on whether the
        // list is at its top.
        recyclerView.setOnScrollListener(CharterScrollListener(this))

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(CharterListRefreshListener(this))

        refreshLayout.run {
            // The SmartRefreshLayout's own refresh is turned off so pull-down goes only to
            // swipeRefreshLayout. Load-more triggers automatically, even when the content does not
            // fill the screen.
            setEnableRefresh(false)
            setEnableAutoLoadMore(true)
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableOverScrollBounce(false)
        }
        refreshLayout.apply {
            setEnableOverScrollDrag(false)
            //加载更多
            setOnLoadMoreListener(CharterListLoadMoreListener(this@CharterListFragment))
            // ScrollChecker receives this fragment and decides the scroll boundaries of the
            // load-more layout.
            setScrollBoundaryDecider(ScrollChecker(this@CharterListFragment))
        }

        // The first load runs last, after the views, adapter and listeners its callbacks use are
        // all set.
        loadFirstPage()
    }

    companion object {
        /**
         * Page index used for the first request and for every refresh.
         */
        const val INITIAL_PAGE = 0

        fun newInstance() = CharterListFragment()
    }
}
