/*
 * Lists the user's comment messages in a RecyclerView backed by CommentThumbAdapter. onCreate
 * wires a SwipeRefreshLayout for pull-to-refresh and a SmartRefreshLayout used only for loading
 * more, each with a listener that holds this activity, then loads the first page. requestComments
 * always resets pageIndex to 0, fetches pageSize items for the stored user id, replaces the
 * adapter data and advances pageIndex on success. Whether the swipe layout is refreshing decides
 * which toast appears, and that state is cleared when the request ends.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.MessageThumbListCallback
import app.ui.adapter.CommentThumbAdapter
import app.ui.listener.CommentLoadMoreListener
import app.ui.listener.MessageCommentRefreshListener
import app.ui.listener.CommentScrollListener
import app.ui.listener.MessageCommentItemClickListener
import app.ui.listener.RecyclerScrollChecker
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class MessageCommentActivity : BaseActivity() {
    /**
     * Next page to request: 0 before the first load and 1 after one successful requestComments.
     */
    var pageIndex: Int = 0
    val pageSize = 20
    /**
     * Current list given to the adapter; requestComments replaces it rather than appending to it.
     */
    var comments: MutableList<MessageThumbAndCommentData> = ArrayList()
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var mMessageCommentAdapter: CommentThumbAdapter
    lateinit var mContext: Context

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        MyApplication2.getInstance().activityList.add(this)
        mContext = this
        inflateContent(R.layout.general_recycler_view_layout)
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        titleTextView!!.text = "评论"

        recyclerView = findViewById(R.id.recyclerView1)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mMessageCommentAdapter = CommentThumbAdapter()
        recyclerView.adapter = mMessageCommentAdapter
        recyclerView.setOnScrollListener(CommentScrollListener(this@MessageCommentActivity))
        mMessageCommentAdapter.clickListener = MessageCommentItemClickListener(this@MessageCommentActivity)

        swipeRefreshLayout.setOnRefreshListener(MessageCommentRefreshListener(this@MessageCommentActivity))

        // Pull-down refresh is left to swipeRefreshLayout, so this layout only loads more:
        // automatically, even when the list is shorter than the screen, and with overscroll bounce
        // and drag turned off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(CommentLoadMoreListener(this@MessageCommentActivity))
        // Scroll boundary checks are delegated to RecyclerScrollChecker, which receives this
        // activity.
        refreshLayout.setScrollBoundaryDecider(RecyclerScrollChecker(this@MessageCommentActivity))
        // The first load starts only after every listener is attached.
        requestComments()
    }


    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    fun requestComments() {
        // Each call restarts from page 0, whatever pages were requested before.
        pageIndex = 0
        topArcadeRequest.listReadComments(SPUtil.getUserId(mContext), pageIndex, pageSize, object : MessageThumbListCallback {
            override fun onSuccess(data: MutableList<MessageThumbAndCommentData>?) {
                // Only a request started by swipe refresh shows the refresh-succeeded toast, and
                // the spinner is stopped here.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtil.showMessage(mContext, "刷新成功")
                    swipeRefreshLayout.setRefreshing(false)
                }
                // The fetched page replaces comments entirely, and pageIndex then becomes 1.
                comments = data!!
                mMessageCommentAdapter.setData(comments)
                pageIndex++
            }

            override fun onError(errorCode: Int) {
                // A failed swipe refresh shows the refresh-failed toast and stops the spinner; any
                // other failure shows the general request-failed toast, and the list stays as it
                // was.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtil.showMessage(mContext, "刷新失败，请重试")
                    swipeRefreshLayout.setRefreshing(false)
                } else {
                    ToastUtil.showMessage(mContext, "数据请求失败，请重试")
                }
            }
        })
    }
}
