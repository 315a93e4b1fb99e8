/*
 * Shows the user's likes as a vertical list under a fixed title. onCreate wires the RecyclerView,
 * the SwipeRefreshLayout for pull-to-refresh and the SmartRefreshLayout for load-more to listener
 * objects that are given this activity, then calls loadMessages, which fetches the first page
 * through listReadLikes. loadMessages resets page to 0, replaces the adapter's list with the
 * result and advances page, so page and messageThumbAndCommentDatas are the state shared with
 * those listeners. The activity adds itself to the application's activityList in onCreate and
 * removes itself in onDestroy.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.MessageThumbListCallback
import app.ui.adapter.MessageThumbAdapter
import app.ui.listener.DefaultItemClickListener
import app.ui.listener.MessageThumbClickListener
import app.ui.listener.MessageThumbLoadListener
import app.ui.listener.MessageThumbScrollListener
import app.ui.listener.MessageThumbSwipeRefreshListener
import app.ui.listener.ScrollChecker
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class MessageThumbActivity : BaseActivity() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var mContext : Context

  lateinit var recyclerView: RecyclerView

  lateinit var mThumbAdapterMessage: MessageThumbAdapter

  lateinit var swipeRefreshLayout: SwipeRefreshLayout

  lateinit var refreshLayout: SmartRefreshLayout

  /**
   * A plain JVM field that other classes can read and set; it equals 1 after a successful
   * loadMessages, naming the next page to request.
   */
  @JvmField var page = 0

  @JvmField val pageSize = 20

  var messageThumbAndCommentDatas: MutableList<MessageThumbAndCommentData> = ArrayList()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the base onCreate already finished the activity, setup stops here.
    if (isFinishing) return
    MyApplication2.getInstance().activityList.add(this)
    mContext = this
    inflateContent(R.layout.general_recycler_view_layout)
    setTitleTypeface(Typeface.BOLD)
    setTitleColor(getColor(R.color.text_color3))
    // titleView is nullable in this class, and the !! throws if it has not been set.
    titleView!!.text = "点赞"
    recyclerView = findViewById(R.id.recyclerView1)
    recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
    refreshLayout = findViewById(R.id.refreshLayout)
    mThumbAdapterMessage = MessageThumbAdapter()
    recyclerView.adapter = mThumbAdapterMessage
    mThumbAdapterMessage.listener = DefaultItemClickListener()
    recyclerView.setOnScrollListener(MessageThumbScrollListener(this))
    mThumbAdapterMessage.listener = MessageThumbClickListener(this)
    swipeRefreshLayout.setOnRefreshListener(MessageThumbSwipeRefreshListener(this))
    // Pull-to-refresh is handled by the SwipeRefreshLayout, so this layout only loads more,
    // including when the list is shorter than the screen.
    refreshLayout.setEnableRefresh(false)
    refreshLayout.setEnableAutoLoadMore(true)
    refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    refreshLayout.setEnableOverScrollBounce(false)
    refreshLayout.setEnableOverScrollDrag(false)
    refreshLayout.setOnLoadMoreListener (MessageThumbLoadListener(this))
    refreshLayout.setScrollBoundaryDecider(ScrollChecker(this))
    loadMessages()
  }

  override fun onDestroy() {
    super.onDestroy()
    MyApplication2.getInstance().activityList.remove(this)
  }

  /**
   * 从第一页重新加载点赞消息列表
   */
  fun loadMessages() {
    page = 0
    getTopArcadeRequest().listReadLikes(SPUtil.getUserId(mContext), page, pageSize, object :
      MessageThumbListCallback {
      override fun onSuccess(messages: MutableList<MessageThumbAndCommentData>?) {
        // A visible spinner means the request came from pull-to-refresh, so the user gets a toast
        // and the spinner stops.
        if (swipeRefreshLayout.isRefreshing) {
          ToastUtil.showMessage(mContext, "刷新成功")
          swipeRefreshLayout.isRefreshing = false
        }
        // A null list throws here; otherwise the old list is replaced, not extended, and the
        // adapter receives the same object.
        messageThumbAndCommentDatas = messages!!
        mThumbAdapterMessage.messages = messageThumbAndCommentDatas
        mThumbAdapterMessage.notifyDataSetChanged()
        // Goes from 0 to 1, so page then names the page after the first 20 items.
        page++
      }

      override fun onError(errorCode: Int) {
        if (swipeRefreshLayout.isRefreshing) {
          ToastUtil.showMessage(mContext, "刷新失败，请重试")
          swipeRefreshLayout.isRefreshing = false
        } else {
          // Outside a refresh, a generic retry toast is shown.
          ToastUtil.showMessage(mContext, "数据请求失败，请重试")
        }
      }
    })
  }
}
