/*
 * Lists the user's events in a vertical RecyclerView, with pull-to-refresh handled by a
 * SwipeRefreshLayout and load-more by a SmartRefreshLayout. onCreate wires the adapter and the
 * click, scroll, refresh, load-more and scroll-boundary listeners, each built around this
 * activity, then calls loadEventList. loadEventList fetches page 0 and replaces the whole list,
 * after which pageIndex names the next page and eventDetails holds the adapter's data. An empty
 * result swaps the list for a placeholder view.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.callback.EventDetailListCallback
import app.ui.listener.EventListClickListener
import app.ui.listener.EventListRefresh
import app.ui.listener.EventListLoadMore
import app.ui.listener.EventListScrollCallback
import app.ui.listener.EventListScrollListener
import app.ui.adapter.EventAdapter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.EventDetail
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

import java.util.ArrayList

/**
 * 活动列表界面
 */
class EventListActivity : BaseActivity() {
    lateinit var context: Context
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var eventListAdapter: EventAdapter
    /**
     * Replaced, not appended to, by loadEventList, and the adapter is pointed at the same list
     * object.
     */
    var eventDetails: MutableList<EventDetail> = ArrayList()
    lateinit var rlDefault: RelativeLayout
    /**
     * Page to request next: loadEventList resets it to 0 and moves it to 1 after a non-empty first
     * page.
     */
    @JvmField var pageIndex = 0
    /**
     * Sent as the page size with the request in loadEventList.
     */
    @JvmField val pageSize = 20

    /**
     * 初始化UI
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops setup when the activity is already finishing after the base onCreate.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        context = this
        inflateContent(R.layout.activity_event_list)
        titleView!!.text = "活动中心"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        recyclerView = findViewById(R.id.recyclerView1)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout = findViewById(R.id.refreshLayout)
        rlDefault = findViewById(R.id.rl_default)
        //一个RecycleView 垂直展示
        recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        eventListAdapter = EventAdapter()
        recyclerView!!.setAdapter(eventListAdapter!!)
        eventListAdapter.clickListener = EventListClickListener(this)
        recyclerView.setOnScrollListener(EventListScrollListener(this))
        swipeRefreshLayout.setOnRefreshListener(EventListRefresh(this))
        // SmartRefreshLayout's own pull-to-refresh is off, so only the SwipeRefreshLayout
        // refreshes. It serves load-more, which may start even when the list does not fill the
        // screen, and its overscroll effects are off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(EventListLoadMore(this))
        refreshLayout.setScrollBoundaryDecider(EventListScrollCallback(this))
        loadEventList()
    }

    /**
     * 销毁页面
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    /**
     * 获取活动列表数据
     */
    fun loadEventList() {
        // Each call starts over at page 0, so a refresh drops any pages loaded earlier.
        pageIndex = 0
        topArcadeRequest.listActivityMessages(
            SPUtil.getUserId(context),
            pageIndex,
            pageSize,
            "",
            object : EventDetailListCallback {
                override fun onSuccess(events: MutableList<EventDetail>?) {
                    // The spinner tells a user refresh apart from the first load: only a refresh
                    // gets the success toast, and the spinner is stopped here.
                    if (swipeRefreshLayout!!.isRefreshing) {
                        ToastUtil.showMessage(context, "刷新成功")
                        swipeRefreshLayout!!.isRefreshing = false
                    }
                    // Throws if the callback reports success with a null list.
                    eventDetails = events!!
                    eventListAdapter.events = eventDetails
                    eventListAdapter?.notifyDataSetChanged()
                    // An empty page hides the list and shows rlDefault; otherwise pageIndex goes
                    // from 0 to 1, so the next page request follows this one.
                    if (eventDetails.isEmpty()) {
                        rlDefault.visibility = View.VISIBLE
                        refreshLayout!!.visibility = View.GONE
                    } else {
                        rlDefault.visibility = View.GONE
                        refreshLayout!!.visibility = View.VISIBLE
                        pageIndex++
                    }
                }

                override fun onError(i: Int) {
                    // A failed refresh stops the spinner and asks the user to retry; any other
                    // failure shows a message ending in the error code, so code 500 ends the text
                    // with "500".
                    if (swipeRefreshLayout!!.isRefreshing) {
                        ToastUtil.showMessage(context, "刷新失败，请重试")
                        swipeRefreshLayout!!.isRefreshing = false
                    } else {
                        ToastUtil.showMessage(context, "数据请求失败，请重试 $i")
                    }
                }
            })
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
