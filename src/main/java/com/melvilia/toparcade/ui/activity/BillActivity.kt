/*
 * Shows the user's bill history in a list. The first page of 20 entries is fetched on creation,
 * and a pull on the SwipeRefreshLayout is handled by a listener. Loading further pages through the
 * SmartRefreshLayout is left to listener objects, each of which receives this activity. pageIndex
 * tracks the next page to request.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.callback.BillDetailListCallback
import app.ui.adapter.BillAdapter
import app.ui.listener.BillListScrollListener
import app.ui.listener.BillLoadListener
import app.ui.listener.BillScrollBoundaryDecider
import app.ui.listener.BillSwipeRefreshListener

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.BillDetail
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

import java.util.ArrayList

class BillActivity : BaseActivity() {

    lateinit var context: Context
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var billAdapter: BillAdapter
    @JvmField var pageIndex = 0
    @JvmField val pageSize = 20
    var billDetails: MutableList<BillDetail> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup stops if the activity is already finishing after super.onCreate, so no views are
        // looked up and no bills are requested.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)

        context = this
        inflateContent(R.layout.activity_bill)
        titleView!!.text = "账单"
        setTitleTypeface(1)
        setTitleColor(getColor(R.color.text_color3))

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView1)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        billAdapter = BillAdapter()
        recyclerView.adapter = billAdapter
        recyclerView.setOnScrollListener(BillListScrollListener(this))
        swipeRefreshLayout.setOnRefreshListener(BillSwipeRefreshListener(this))

        // Pull-to-refresh is left to the SwipeRefreshLayout, so this layout only loads more, and
        // it does so automatically even when the list does not fill the screen.
        refreshLayout.apply {

            setEnableRefresh(false)
            setEnableAutoLoadMore(true)
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
        }

        refreshLayout.setOnLoadMoreListener(BillLoadListener(this))
        refreshLayout.setScrollBoundaryDecider(BillScrollBoundaryDecider(this))

        loadBills()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    fun loadBills() {

        // Always restarts from page 0, so each call reloads the first page.
        pageIndex = DEFAULT_INT
        topArcadeRequest.listBillLogs(SPUtil.getUserId(this), pageIndex, pageSize, object : BillDetailListCallback {

            override fun onSuccess(billDetails: MutableList<BillDetail>) {

                with(swipeRefreshLayout) {

                    if (isRefreshing) {
                        ToastUtil.showMessage(this@BillActivity.context, "刷新成功")
                        isRefreshing = false
                    }
                }

                // The page replaces the whole list rather than being appended. pageIndex then
                // moves from 0 to 1, so the next load asks for the following page.
                this@BillActivity.billDetails = billDetails
                billAdapter.billDetails = billDetails
                billAdapter.notifyDataSetChanged()
                pageIndex++
            }

            override fun onError(code: Int) {

                with(swipeRefreshLayout) {

                    // This return leaves onError itself, because with is inline, so a failed
                    // refresh shows only the refresh toast and not the generic one with the code.
                    if (isRefreshing) {
                        ToastUtil.showMessage(this@BillActivity.context, "刷新失败，请重试")
                        isRefreshing = false
                        return
                    }
                }

                ToastUtil.showMessage(context, "获取账单失败，请重试 $code")
            }

        })
    }

    companion object {

        const val DEFAULT_INT = 0

    }
}
