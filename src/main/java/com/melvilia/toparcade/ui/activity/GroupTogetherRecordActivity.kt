/*
 * Lists the user's GroupTogetherRecord entries in a RecyclerView, fetched by loadRecords as page 0
 * with a page size of 20. Pull-to-refresh comes from the SwipeRefreshLayout, while the
 * SmartRefreshLayout around it has its own refresh and load-more turned off. The scroll, refresh,
 * load-more and boundary objects are each built with this activity, so pageIndex, recordList and
 * PAGE_SIZE are kept as fields they can reach. The success and error callbacks use the swipe
 * layout's refreshing state to pick their toast.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.callback.GroupTogetherRecordListCallback
import app.ui.adapter.GroupTogetherAdapter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.GroupTogetherRecord
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import app.ui.listener.GroupRecordScrollChecker
import app.ui.listener.GroupTogetherRecordLoadListener
import app.ui.listener.GroupTogetherRecordRefreshListener
import app.ui.listener.GroupTogetherScrollListener

class GroupTogetherRecordActivity : BaseActivity() {

    companion object {
        /**
         * Page numbers start at 0, so the first request asks for page 0.
         */
        const val FIRST_PAGE = 0
    }

    lateinit var mContext: Context
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var mGroupTogetherRecordAdapter: GroupTogetherAdapter

    /**
     * Reset to FIRST_PAGE at each loadRecords call and raised to 1 after a success, so after any
     * successful load it names the next page to ask for.
     */
    @JvmField var pageIndex = FIRST_PAGE
    var recordList: MutableList<GroupTogetherRecord>? = null
    @JvmField val PAGE_SIZE = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        mContext = this
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.general_recycler_view_load_more_layout)
        titleView!!.text = "拼团记录"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(ContextCompat.getColor(this, R.color.text_color3))
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout = findViewById(R.id.refreshLayout)

        recyclerView = findViewById(R.id.recyclerView1)
        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // 初始化适配器
        mGroupTogetherRecordAdapter = GroupTogetherAdapter()
        recyclerView.adapter = mGroupTogetherRecordAdapter
        recyclerView.setOnScrollListener(GroupTogetherScrollListener(this))
        swipeRefreshLayout.setOnRefreshListener(GroupTogetherRecordRefreshListener(this))
        // 开始SmartRefreshLayout监听
        refreshLayout.setEnableAutoLoadMore(false)
        // The footer stays attached to the list content both when there is no more data and when a
        // load has finished.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true)
        // 刷新
        refreshLayout.setEnableRefresh(false)
        // 加载更多
        refreshLayout.setEnableLoadMore(false)

        refreshLayout.setOnLoadMoreListener(GroupTogetherRecordLoadListener(this)) //加载更多监听

        refreshLayout.setScrollBoundaryDecider(GroupRecordScrollChecker(this))

        //首次加载，也就是 第0页
        loadRecords()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    /**
     * Always requests the first page: pageIndex is reset before the call, so the first load and
     * every swipe refresh both ask for page 0 with 20 items.
     */
    fun loadRecords() {
        pageIndex = FIRST_PAGE
        getTopArcadeRequest().listCollageRecords(
            SPUtil.getUserId(this),
            pageIndex,
            PAGE_SIZE,
            object : GroupTogetherRecordListCallback {
                override fun onSuccess(list: MutableList<GroupTogetherRecord>?) {
                    // isRefreshing tells a swipe refresh apart from the first load; only a refresh
                    // shows a success toast and stops the spinner.
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(mContext, "刷新成功")
                        swipeRefreshLayout.isRefreshing = false
                    }

                    recordList = list
                    // list!! throws if the request reports success with null; recordList holds the
                    // same list that is given to the adapter.
                    mGroupTogetherRecordAdapter.update(list!!)
                    //下一页
                    pageIndex++
                }

                // A failed refresh stops the spinner with a retry message, and any other failure
                // shows a message that includes the error code. In both cases pageIndex stays at
                // 0.
                override fun onError(code: Int) {
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(mContext, "刷新失败，请重试")
                        swipeRefreshLayout.isRefreshing = false
                    } else {
                        ToastUtil.showMessage(
                            mContext,
                            "获取账单失败，请重试 $code"
                        )
                    }
                }

            })
    }
}
