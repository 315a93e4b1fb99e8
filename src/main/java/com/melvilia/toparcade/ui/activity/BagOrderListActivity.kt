/*
 * Lists the orders for the user id that SPUtil supplies and fetches them one page at a time.
 * onCreate builds the list and passes this activity to the scroll, click, swipe-refresh, load-more
 * and scroll-boundary listener objects. It then calls loadOrders, which requests page START_PAGE
 * of pageSize items and, on success, replaces the adapter's list and advances pageNum.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.callback.OrderDetailListCallback
import app.ui.listener.BagOrderClickListener
import app.ui.listener.BagOrderListLoadListener
import app.ui.listener.BagOrderListSwipeRefreshListener
import app.ui.listener.BagOrderScrollListener
import app.ui.listener.ScrollStateChecker
import app.ui.adapter.OrderDetailAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.OrderDetail
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class BagOrderListActivity : BaseActivity() {

    lateinit var mContext: Context
    lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var mBagOrderListAdapter: OrderDetailAdapter
    /**
     * Index of the next page to request: START_PAGE before the first reply and 1 after one
     * success. It is not private, so listener objects holding this activity can reach it.
     */
    @JvmField var pageNum = 0
    @JvmField val pageSize = 20
    /**
     * loadOrders replaces this with each reply and gives the same instance to the adapter.
     */
    var orderDetails : MutableList<OrderDetail> = ArrayList()

    companion object {
         const val START_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseActivity finishes and returns early for a restored instance, leaving its views
        // unset, so this must stop before using them.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.general_recycler_view_load_more_layout)
        mContext = this
        titleView!!.text = "我的订单"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(ContextCompat.getColor(this, R.color.text_color3))
        recyclerView = findViewById(R.id.recyclerView1)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout = findViewById(R.id.refreshLayout)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBagOrderListAdapter = OrderDetailAdapter()
        recyclerView.adapter = mBagOrderListAdapter

        recyclerView.setOnScrollListener(BagOrderScrollListener(this))
        mBagOrderListAdapter.listener = BagOrderClickListener(this)
        swipeRefreshLayout.setOnRefreshListener(BagOrderListSwipeRefreshListener(this))

        // 配置 SmartRefreshLayout
        refreshLayout.setEnableRefresh(false)
        // Pull-to-refresh belongs to the SwipeRefreshLayout, so this layout only loads more,
        // automatically, even when the list is shorter than the screen.
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(BagOrderListLoadListener(this))
        refreshLayout.setScrollBoundaryDecider(ScrollStateChecker(this))
        loadOrders()
    }

    fun loadOrders() {
        pageNum = START_PAGE
        // A spinning swipe layout marks a user refresh: the handlers then show a refresh toast and
        // stop the spinner, otherwise an error toast includes errorCode.
        mTopArcadeRequest.listOrders(SPUtil.getUserId(mContext), pageNum, pageSize, object : OrderDetailListCallback {
            override fun onSuccess(data: MutableList<OrderDetail>?) {
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(mContext, "刷新成功")
                    swipeRefreshLayout.isRefreshing = false
                }
                orderDetails = data!!
                mBagOrderListAdapter.orderDetails = orderDetails
                mBagOrderListAdapter.notifyDataSetChanged()
                // Reached only on success, so a failed request leaves pageNum at START_PAGE.
                pageNum++
            }
            override fun onError(errorCode: Int) {
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(mContext, "刷新失败，请重试")
                    swipeRefreshLayout.isRefreshing = false
                }else {
                    ToastUtil.showMessage(mContext, "数据请求失败，请重试 $errorCode")
                }
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Takes this activity back out of the application's activity list that onCreate added it
        // to.
        MyApplication2.getInstance().activityList.remove(this)
    }
}
