/*
 * Shows the user's submitted feedback as a vertical list fetched from the server in pages of 20,
 * and offers a button that opens the feedback form. onCreate binds the views, gives the submit
 * button a rounded gradient kept in the shared DrawableHolder, and hands this activity to helper
 * objects for scrolling, item clicks, refresh and load-more. loadFeedBackList requests the first
 * page. On success it replaces the adapter's data and switches between the empty placeholder and
 * the list. Whether the swipe spinner is active decides which toast appears and whether the
 * spinner is stopped.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.callback.FeedBackListCallback
import app.ui.adapter.FeedbackAdapter
import app.ui.drawable.DrawableHolder
import app.ui.listener.FeedBackItemClickListener
import app.ui.listener.FeedBackListRefresh
import app.ui.listener.FeedBackListRefreshListener
import app.ui.listener.FeedBackListScrollListener
import app.ui.listener.FeedbackScrollChecker

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.FeedBackDetail
import com.melvilia.toparcade.data.bean.FeedBackListBean
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

/**
 * Registers itself in the application's activity list for its whole lifetime, from onCreate to
 * onDestroy.
 */
class FeedBackListActivity : BaseActivity(), View.OnClickListener {
    lateinit var mContext: Context
    lateinit var tvCommit: AppCompatTextView
    lateinit var rlDefault: RelativeLayout
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var feedBackListAdapter: FeedbackAdapter
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Index of the next page to request; loadFeedBackList resets it to FIRST_PAGE, and a non-empty
     * reply raises it by one, so a first load with items leaves it at 1.
     */
    var pageIndex: Int = 0
    val pageSize: Int = 20

    companion object {
        const val FIRST_PAGE = 0
    }


    /**
     * Replaced, not appended, on each successful reply, and the same list instance is given to the
     * adapter.
     */
    var feedBackDetails: MutableList<FeedBackDetail> = ArrayList<FeedBackDetail>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Only the commit button is registered with this listener in onCreate; it opens the feedback
     * form through ActivityHelper.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.titlbarback -> {
                finish()
            }


            R.id.tv_commit -> {
                ActivityHelper.toFeedbackActivity(this)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing, setup stops here, so none of the views below are
        // bound and none of the listeners are set.
        if (isFinishing) return

        MyApplication2.instance.activityList.add(this)

        mContext = this
        // The content must be inflated before the findViewById calls below, or they would find no
        // views.
        inflateContent(R.layout.activity_feedback_list)

        titleView!!.setText("反馈列表")
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))

        tvCommit = findViewById(R.id.tv_commit)
        rlDefault = findViewById(R.id.rl_default)
        recyclerView = findViewById(R.id.recyclerView1)
        refreshLayout = findViewById(R.id.refreshLayout)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

        val colors = intArrayOf(
            mContext.getColor(R.color.yellow_ff9), mContext.getColor(R.color.yellow_ff8)
        )

        // A new drawable is stored in the shared holder and then set on tvCommit; FeedbackActivity
        // does the same, so the holder keeps whichever screen set it last.
        DrawableHolder.gradientDrawable = GradientDrawable()
        DrawableHolder.gradientDrawable?.setColors(colors)
        DrawableHolder.gradientDrawable?.orientation =
            GradientDrawable.Orientation.LEFT_RIGHT //设置渐变颜色的方向
        // The eight values are x and y radii for the four corners (top-left, top-right,
        // bottom-right, bottom-left); 100 on each rounds the button's ends.
        DrawableHolder.gradientDrawable?.cornerRadii = floatArrayOf(
            100f,
            100f,
            100f,
            100f,
            100f,
            100f,
            100f,
            100f
        ) //Array长度必须为8个
        tvCommit.background = DrawableHolder.gradientDrawable

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        tvCommit.setOnClickListener(this)

        feedBackListAdapter = FeedbackAdapter()
        recyclerView.adapter = feedBackListAdapter

        recyclerView.setOnScrollListener(FeedBackListScrollListener(this))

        feedBackListAdapter.clickListener = FeedBackItemClickListener(this)

        swipeRefreshLayout.setOnRefreshListener(FeedBackListRefresh(this))

        // The SmartRefreshLayout is used only for loading more, even when the list does not fill
        // the screen; pull-down refresh is left to swipeRefreshLayout, and overscroll bounce and
        // drag are turned off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)

        refreshLayout.setEnableOverScrollDrag(false)

        refreshLayout.setOnLoadMoreListener(FeedBackListRefreshListener(this))

        refreshLayout.setScrollBoundaryDecider(FeedbackScrollChecker(this))

        // onResume also calls this, so the list reloads each time the screen returns to the
        // foreground, for example after the feedback form closes.
        loadFeedBackList()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.instance.activityList.remove(this)
    }

    override fun onResume() {
        super.onResume()
        loadFeedBackList()
    }

    /**
     * Always asks for page FIRST_PAGE for the user id stored in SPUtil.
     */
    fun loadFeedBackList() {
        pageIndex = FIRST_PAGE

        topArcadeRequest.listFeedbacks(
            SPUtil.getUserId(this),
            pageIndex,
            pageSize,
            object : FeedBackListCallback {
                override fun onSuccess(bean: FeedBackListBean?) {

                    // The success toast and setRefreshing(false) only happen when
                    // swipeRefreshLayout.isRefreshing holds.
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(mContext, "刷新成功")
                        swipeRefreshLayout.setRefreshing(false)
                    }

                    // Nothing from earlier pages is kept: the reply's list becomes the whole data
                    // set, and the adapter redraws everything.
                    feedBackDetails = bean!!.feedBackDetails
                    feedBackListAdapter.feedbacks = feedBackDetails
                    feedBackListAdapter.notifyDataSetChanged()

                    // For example, 0 items shows rlDefault and hides the list, while 3 items shows
                    // the list and moves pageIndex from 0 to 1.
                    if (feedBackDetails.size == 0) {
                        rlDefault.visibility = View.VISIBLE
                        refreshLayout.visibility = View.GONE

                    } else {
                        rlDefault.visibility = View.GONE
                        refreshLayout.visibility = View.VISIBLE
                        pageIndex++
                    }

                }

                // The spinner is stopped only when it was active; otherwise only a general failure
                // toast is shown.
                override fun onError(errorCode: Int) {

                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(mContext, "刷新失败，请重试")
                        swipeRefreshLayout.setRefreshing(false)
                    } else {
                        ToastUtil.showMessage(mContext, "数据请求失败，请重试")
                    }
                }

            })
    }
}
