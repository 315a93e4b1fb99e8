/*
 * Lists the users the current user has invited, using the same request the invite screen uses but
 * with a page size of 20. onCreate sets up a RecyclerView inside a SwipeRefreshLayout for
 * pull-to-refresh, and a SmartRefreshLayout used only for loading more. It passes this activity to
 * the scroll, refresh, load-more and boundary helper objects, then calls loadInviteRecords.
 * loadInviteRecords always restarts at page 0, replaces the adapter's list and advances pageIndex.
 * Whether the swipe spinner is showing decides which toast a result produces.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.callback.InviteCallback
import app.ui.listener.InviteRecordLoadListener
import app.ui.listener.InviteRecordSwipeRefreshListener
import app.ui.listener.InviteRecordScrollListener
import app.ui.listener.InviteRecordScrollChecker
import app.ui.adapter.InviteRecordAdapter

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.InviteData
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class InviteRecordActivity : BaseActivity() {

    lateinit var mContext: Context
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var mInviteAdapter: InviteRecordAdapter
    /**
     * The next page to request. loadInviteRecords resets it to 0 and each success adds one, so
     * after the first page it is 1.
     */
    var pageIndex: Int = 0

    val pageSize = 20 // 每页加载的数量
    var mInviteData: InviteData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        mContext = this@InviteRecordActivity
        MyApplication2.getInstance().activityList.add(this@InviteRecordActivity)
        inflateContent(R.layout.general_recycler_view_load_more_layout)
        titleView!!.setText("邀请记录")
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))

        swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView1)
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mInviteAdapter = InviteRecordAdapter(0)
        recyclerView.adapter = mInviteAdapter
        recyclerView.setOnScrollListener(InviteRecordScrollListener(this))
        swipeRefreshLayout.setOnRefreshListener(InviteRecordSwipeRefreshListener(this))
        // Pull-down refresh is left to the SwipeRefreshLayout. The SmartRefreshLayout only loads
        // more, automatically at the end of the list and even when the list does not fill the
        // screen, with over-scroll bounce and drag turned off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(InviteRecordLoadListener(this))
        // The decider tells SmartRefreshLayout when the content counts as scrolled to an edge.
        refreshLayout.setScrollBoundaryDecider(InviteRecordScrollChecker(this))

        loadInviteRecords()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this@InviteRecordActivity)
    }

    fun loadInviteRecords() {
        // Reset before the request, so a swipe refresh restarts paging from the first page.
        pageIndex = 0
        topArcadeRequest.generateInvitationCode(SPUtil.getUserId(this@InviteRecordActivity), pageIndex, pageSize, object : InviteCallback {
            override fun onSuccess(inviteData: InviteData) {
                // A showing spinner marks this load as a refresh. It gets a success toast, and the
                // spinner is hidden.
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(mContext, "刷新成功")
                    swipeRefreshLayout.setRefreshing(false)
                }
                this@InviteRecordActivity.mInviteData = inviteData
                // The list is replaced, not appended, and notifyDataSetChanged rebinds every row.
                mInviteAdapter.inviteUsers = inviteData.invitedInfoList
                mInviteAdapter.notifyDataSetChanged()
                pageIndex += 1
            }

            override fun onError(code: Int) {
                // A failed refresh also stops the spinner. Any other failure shows a message with
                // the numeric error code.
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(mContext, "刷新失败，请重试")
                    swipeRefreshLayout.setRefreshing(false)
                } else {
                    ToastUtil.showMessage(mContext, "获取账单失败，请重试 " + code)
                }
            }
        })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
