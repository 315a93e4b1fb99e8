/*
 * Shows one type of system message as a vertical list, with the type taken from the "type" extra
 * of the launching intent. onCreate wires the RecyclerView, the SwipeRefreshLayout for
 * pull-to-refresh and the SmartRefreshLayout for load-more to listener objects that are given this
 * activity, then calls loadMessages to fetch the first page. loadMessages resets page to 0,
 * fetches pageSize items for the stored user id, puts the result into the adapter and advances
 * page, so page and messageInfos are the state this class shares with those listeners. The
 * activity adds itself to the application's activityList in onCreate and removes itself in
 * onDestroy.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.enums.EnumHelper
import app.callback.MessageInfoListCallback
import app.ui.adapter.MessageDetailAdapter
import app.ui.listener.MessageListItemClickListener
import app.ui.listener.MessageListRefreshListener
import app.ui.listener.MessageListRefreshListener2
import app.ui.listener.MessageListScrollChecker
import app.ui.listener.MessageListScrollListener
import app.util.ArcadeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.MessageInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.tools.UpdateManager

class MessageListActivity : BaseActivity() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var mContext: Context

  lateinit var recyclerView: RecyclerView

  lateinit var mMessageListAdapter: MessageDetailAdapter

  var messageType: Int = 0

  lateinit var swipeRefreshLayout: SwipeRefreshLayout

  lateinit var refreshLayout: SmartRefreshLayout

  /**
   * A plain JVM field, so other classes can read and set it directly; after a successful
   * loadMessages it holds 1, the index of the next page.
   */
  @JvmField var page = 0

  @JvmField val pageSize = 20

  /**
   * After a successful load this is the same list object the adapter holds, because both are
   * assigned the callback's list.
   */
  var messageInfos : MutableList<MessageInfo> = ArrayList()

  lateinit var updateManager: UpdateManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the base onCreate already finished the activity, the rest of setup is skipped.
    if (isFinishing) return
    MyApplication2.getInstance().activityList.add(this)
    mContext = this
    inflateContent(R.layout.general_recycler_view_layout)
    setTitleTypeface(Typeface.BOLD)
    setTitleColor(getColor(R.color.text_color3))
    // The intent must carry extras, or the !! throws; if extras exist but lack "type",
    // Bundle.getInt returns 0.
    messageType = intent.extras!!.getInt("type")
    setTitleText2(getMessageTypeTitle(messageType))
    recyclerView = findViewById(R.id.recyclerView1)
    swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
    refreshLayout = findViewById(R.id.refreshLayout)
    recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    mMessageListAdapter = MessageDetailAdapter()
    recyclerView.adapter = mMessageListAdapter
    mMessageListAdapter.clickListener = MessageListItemClickListener (this)
    recyclerView.setOnScrollListener(MessageListScrollListener (this))
    swipeRefreshLayout.setOnRefreshListener (MessageListRefreshListener (this))
    // Pull-to-refresh belongs to the SwipeRefreshLayout, so this layout is used only to load more,
    // even when the list does not fill the screen.
    refreshLayout.setEnableRefresh(false)
    refreshLayout.setEnableAutoLoadMore(true)
    refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    refreshLayout.setEnableOverScrollBounce(false)
    refreshLayout.setEnableOverScrollDrag(false)
    refreshLayout.setOnLoadMoreListener (MessageListRefreshListener2 (this))
    refreshLayout.setScrollBoundaryDecider(MessageListScrollChecker (this))
    updateManager = UpdateManager(mContext)
    loadMessages()
  }

  override fun onDestroy() {
    super.onDestroy()
    MyApplication2.getInstance().activityList.remove(this)
  }

  /**
   * 根据消息类型获取消息标题
   */
  private fun getMessageTypeTitle(type: Int): String {
    // Returns the label of the first enum value whose zero-based index equals type, so type 0
    // matches the value that toZeroBased maps to 0; if no value matches, the fallback label below
    // is used.
    for (messageEnum in EnumHelper.messageValues()) {
      if (EnumHelper.toZeroBased(messageEnum) == type) {
        return EnumHelper.getMessageTypeLabel(messageEnum)
      }
    }
    return "其他"
  }

  /**
   * 从第一页重新加载消息列表
   */
  fun loadMessages() {
    page = 0
    getTopArcadeRequest().listSysMessages(SPUtil.getUserId(mContext), page, pageSize, object : MessageInfoListCallback {
      override fun onSuccess(messages: MutableList<MessageInfo>?) {
        // A visible spinner means the request came from pull-to-refresh, so the user gets a toast
        // and the spinner is stopped.
        if (swipeRefreshLayout.isRefreshing) {
          ToastUtil.showMessage(mContext, "刷新成功")
          swipeRefreshLayout.isRefreshing = false
        }
        // A null list throws here; otherwise the whole list is replaced rather than appended to.
        messageInfos = messages!!
        mMessageListAdapter.messages = messageInfos
        mMessageListAdapter.notifyDataSetChanged()
        // Goes from 0 to 1, so page then names the page that follows the first 20 items.
        page++
      }

      override fun onError(errorCode: Int) {
        if (swipeRefreshLayout.isRefreshing) {
          ToastUtil.showMessage(mContext, "刷新失败，请重试")
          swipeRefreshLayout.isRefreshing = false
        } else {
          // When no refresh is in progress, the error code is passed to ArcadeUtil's shared
          // handler along with a retry message.
          ArcadeUtil.onRequestError(errorCode, "数据请求失败，请重试 ", mContext)
        }
      }
    })
  }

}
