/*
 * Shows a paged list of followed users or fans, chosen by the listType argument, in a RecyclerView
 * inside a SwipeRefreshLayout and a SmartRefreshLayout. The swipe layout handles pull-to-refresh
 * and the SmartRefreshLayout only load-more. Each onResume reloads the first page through
 * refreshFollowed, which replaces followedInfos; the load-more listeners and FollowDataCallback
 * then append further pages to that same list and advance the shared pageNum.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.FollowedInfoListCallback
import app.ui.adapter.FollowAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.FollowedInfo
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class FollowListFragment : BaseFragment() {
    companion object {
        const val START_PAGE = 0

        /**
         * listType 0 lists the users followed, 1 the fans.
         */
        fun newInstance(listType: Int) = FollowListFragment().apply {
            // Storing listType in the arguments Bundle lets it survive the fragment being
            // recreated; the listType getter reads it back.
            arguments = Bundle().apply { putInt("listType", listType) }
        }
    }
    lateinit var fragmentView: View
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Assigned on the first successful refreshFollowed; FollowDataCallback appends to it, so it
     * has to be set before a load-more page arrives.
     */
    lateinit var followedInfos: MutableList<FollowedInfo>
    lateinit var recyclerView: RecyclerView
    lateinit var mFollowActivityAdapter: FollowAdapter
    @JvmField val pageSize = 20
    /**
     * Falls back to 0, the followed list, when there are no arguments or no listType key.
     */
    val listType get() = arguments?.getInt("listType") ?: 0
    var sibling: FollowListFragment? = null
    @JvmField var pageNum =
        START_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.general_recycler_view_layout, container, false)
        return fragmentView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.d("hidden")
        } else {
            Logger.d("show")
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // Reloading here means every return to the screen restarts from page 0 and drops the pages
        // loaded further down.
        refreshFollowed()
    }

    override fun onStart() {
        super.onStart()
        Logger.d("onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)

        // listType 1 (fans) gets FollowRefreshListener and FollowLoadMoreListener; any other value
        // gets the FollowList variants.
        swipeRefreshLayout.setOnRefreshListener(if (listType == 1) FollowRefreshListener(this) else FollowListRefreshListener(this))
        // Refresh is left to the SwipeRefreshLayout; load-more starts by itself, even when the
        // rows do not fill the screen.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        // Load-more asks for page pageNum with pageSize 20. FollowDataCallback (fans: HistoryAdapter)
        // advances pageNum only when a non-empty page comes back.
        refreshLayout.setOnLoadMoreListener(if (listType == 1) FollowLoadMoreListener(this) else FollowListLoadMoreListener(this))

        refreshLayout.setScrollBoundaryDecider(ScrollStateChecker2(this@FollowListFragment))
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mFollowActivityAdapter = FollowAdapter()
        recyclerView.adapter = mFollowActivityAdapter
        // FollowScrollListener switches nested scrolling on refreshLayout by whether the first
        // child's top is at or below the list's top.
        recyclerView.setOnScrollListener(FollowScrollListener(this@FollowListFragment))
    }

    fun refreshFollowed() {
        // Resetting first means the request below always asks for page 0.
        pageNum = START_PAGE
        api().listFollowedOrFans(SPUtil.getUserId(requireContext()), listType, pageNum, pageSize, object : FollowedInfoListCallback {
            override fun onSuccess(infos: MutableList<FollowedInfo>?) {
               // The toast and the spinner stop only apply to a refresh the user started; a reload
               // from onResume succeeds silently.
               if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(
                        requireContext(),
                        "刷新成功"
                    )
                   swipeRefreshLayout.isRefreshing = false
                }
                // The result list itself becomes followedInfos, replacing earlier pages, and
                // pageNum moves to 1 so the next load-more asks for page 1.
                followedInfos = infos!!
                mFollowActivityAdapter.setData(infos)
                pageNum++
            }

            override fun onError(i: Int) {
                // On failure pageNum stays at START_PAGE and the old rows stay on screen.
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(
                        requireContext(),
                        "刷新失败，请重试"
                    )
                    swipeRefreshLayout.isRefreshing = false
                }
            }

        })
    }

}
