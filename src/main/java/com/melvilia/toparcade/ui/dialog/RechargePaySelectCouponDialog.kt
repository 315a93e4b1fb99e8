/*
 * Shows a bottom-anchored dialog that pages through the user's coupons for one currency and passes
 * the chosen coupon back to a caller-supplied listener. The constructor applies the window
 * settings, onCreate gets the ApiService, inflates the layout, wires the views and loads the first
 * page, and onStart resizes the window. Pulling the SwipeRefreshLayout resets the page counter and
 * replaces the list, while the RefreshLayout is used only to load more, appending pages to the
 * same list. mCouponInfos and selectedItem are shared between the list callbacks and the confirm
 * button, which looks up the coupon at confirm time.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.CouponListCallback
import app.callback.ItemClickCallback
import app.currency.Currency
import app.net.callback.ApiService
import app.ui.adapter.CouponAdapter2
import app.ui.drawable.DrawableHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CouponInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.MaskImageView
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * currencyType's ordinal, sent as a string, selects which currency's coupons every request asks
 * for.
 */
class RechargePaySelectCouponDialog(
    context: Context,
    private val currencyType: Enum<Currency>
) : Dialog(context, R.style.ActionSheetDialogStyle), View.OnClickListener {

    /**
     * Stays null until setOnClickListener is called; confirm then only dismisses.
     */
    private var couponSelectedListener: CouponSelectedListener? = null
    private val mPageSize = 10
    /**
     * Index of the next page to request. The first load asks for page 0 and moves it to 1, so the
     * next load-more asks for page 1.
     */
    private var mPageNum = 0
    private lateinit var mRechargeCouponDialogAdapter: CouponAdapter2
    /**
     * Replaced by a refresh result and appended to by load-more; the adapter's coupons is pointed
     * at this same list after each change.
     */
    private var mCouponInfos: MutableList<CouponInfo> = ArrayList()
    /**
     * -1 means nothing was tapped, which makes confirm report null.
     */
    private var selectedItem = -1

    /**
     * Assigned in onCreate, so no request may run before onCreate.
     */
    private lateinit var mTopArcadeRequest: ApiService


    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var ivClose: MaskImageView
    private lateinit var ll_close: LinearLayoutCompat
    private lateinit var rlTop: RelativeLayout
    private lateinit var rlAll: RelativeLayout
    private lateinit var tvConfirm: ShapeTextView
    private lateinit var refreshLayout: RefreshLayout

    /**
     * 拟合布局
     */
    private fun initDialog() {
        // Called from init, so it relies on the window existing right after the Dialog
        // constructor; `!!` throws if it is null.
        val dialogWindow = this.window!!
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setGravity(Gravity.BOTTOM or Gravity.RELATIVE_LAYOUT_DIRECTION)
        val lp = dialogWindow.attributes
        // These params are later overridden in onStart by setLayout with a fixed height.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.dimAmount = 0.1f
        dialogWindow.attributes = lp
        setCanceledOnTouchOutside(true)
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        recyclerView = findViewById(R.id.recyclerView1)
        ivClose = findViewById(R.id.iv_close)
        ll_close = findViewById(R.id.ll_close)
        rlTop = findViewById(R.id.rl_top)
        rlAll = findViewById(R.id.rl_all)
        tvConfirm = findViewById(R.id.tv_confirm)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout = findViewById(R.id.refreshLayout)

        ivClose.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        ll_close.setOnClickListener(this)

        // Opaque white with a corner radius of 20.
        rlTop.setBackground(DrawableHolder.createRoundedDrawable(0xFFFFFFFF.toInt(), 20f))
        rlAll.setBackground(
            DrawableHolder.createRoundedDrawable(
                context.getColor(R.color.content_text_bg),
                20f
            )
        )
        // Two-colour yellow gradient with radius 100.
        tvConfirm.setBackground(
            DrawableHolder.createGradientDrawable(
                intArrayOf(
                    context.getColor(R.color.yellow_ff9),
                    context.getColor(R.color.yellow_ff8)
                ), 100f
            )
        )


        mRechargeCouponDialogAdapter = CouponAdapter2()

        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(mRechargeCouponDialogAdapter)

        // Only the position is kept; the coupon itself is read from mCouponInfos when confirm is
        // tapped.
        mRechargeCouponDialogAdapter.clickListener = (object : ItemClickCallback{
            override fun onItemClick(view: View, position: Int) {
                selectedItem = position
            }
        })

        // 设置刷新监听
        swipeRefreshLayout.setOnRefreshListener {
            // 处理刷新
            mPageNum = 0
            // Clears the no-more-data state so load-more works again once the list restarts from
            // page 0.
            refreshLayout.setNoMoreData(false)
            requestData()
        }
        // 加载更多
        setupLoadMoreFunction()




    }

    /**
     * 请求数据
     */
    private fun requestData(){
        // Uses the current mPageNum, so it must be 0 for a first or refreshed load.
        mTopArcadeRequest.getCouponList(SPUtil.getUserId(context), mPageNum,
            mPageSize, currencyType.ordinal.toString(), 0, object :
                CouponListCallback {
                override fun onSuccess(list: MutableList<CouponInfo>?) {
                    // Only a pull refresh shows this toast; the first load from onCreate does not.
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(context, "刷新成功")
                        swipeRefreshLayout.isRefreshing = false
                    }

                    // A null list throws here.
                    if (list!!.size == 0) {
                        ToastUtil.showMessage(context, "暂无可用的优惠券")
                    }
                    // Replaces instead of appending, so after a refresh only the first page is
                    // shown.
                    mCouponInfos = list
                    mRechargeCouponDialogAdapter.coupons = mCouponInfos
                    mRechargeCouponDialogAdapter.notifyDataSetChanged()
                    mPageNum++
                }

                // A failed first load (no refresh running) shows nothing.
                override fun onError(errorCode: Int) {
                    if (swipeRefreshLayout.isRefreshing) {
                        ToastUtil.showMessage(context, "刷新失败，请重试")
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            })
    }


    /**
     * 加载更多设置
     */
    private fun setupLoadMoreFunction() {
        // Pull-down is turned off here so refreshing is handled only by swipeRefreshLayout.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(true)
        // Lets load-more fire even when the first page does not fill the list.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener { layout: RefreshLayout ->
            mTopArcadeRequest.getCouponList(SPUtil.getUserId(context), mPageNum, mPageSize, currencyType.ordinal.toString(), 0, object :
                CouponListCallback {
                override fun onSuccess(list: MutableList<CouponInfo>?) {
                    // A null list throws here as well; an empty page ends paging without advancing
                    // mPageNum.
                    val notEmptyData : List<CouponInfo> = list!!
                    mCouponInfos.addAll(notEmptyData)
                    mRechargeCouponDialogAdapter.coupons = mCouponInfos
                    mRechargeCouponDialogAdapter.notifyDataSetChanged()
                    //上拉加载结束，变成状态
                    if(notEmptyData.size == 0){
                        layout.finishLoadMoreWithNoMoreData() //没有更多数据
                    }else{
                        layout.finishLoadMore(true) //已经加载完成
                        // Advances only on a non-empty page, so the next load-more asks for the
                        // following page.
                        mPageNum++
                    }
                }

                // mPageNum is unchanged, so a retry asks for the same page again.
                override fun onError(errorCode: Int) {
                    //产生异常则要把状态设置成 false
                    layout.finishLoadMore(false)
                }
            })
        }
        //设置监听器
        refreshLayout.setScrollBoundaryDecider(object: ScrollBoundaryDecider{
            /*判断列表是否滑到最底部了*/
            override fun canLoadMore(content: View): Boolean {
                val scrollHeight: Int = recyclerView.getHeight()
                val scrollRange: Int = recyclerView.computeVerticalScrollRange()
                val scrollOffset: Int = recyclerView.computeVerticalScrollOffset()
                val scrollExtent: Int = recyclerView.computeVerticalScrollExtent()
                // If the list view is taller than its content (height 800, range 600), load-more
                // is refused here.
                if (scrollHeight > scrollRange){
                    //列表高度 已小于 屏幕最大显示高度
                    return false
                }
                // At the bottom when the whole range is covered, e.g. range 2000, offset 1200,
                // extent 800 gives 2000 <= 2000, true.
                return scrollRange <= scrollOffset + scrollExtent
            }

            /*判断列表是否滑到最顶部了*/
            override fun canRefresh(content: View): Boolean {
                val scrollOffset: Int = recyclerView.computeVerticalScrollOffset()
                // True only when scrolled to the very top.
                return scrollOffset == 0
            }
        })
    }

    /**
     * 点击事件
     * @param v View
     */
    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.iv_close, R.id.ll_close -> {
                dismiss()
            }

            R.id.tv_confirm -> {
                // selectedItem indexes mCouponInfos as it is when confirm is tapped.
                if (-1 != selectedItem) {
                    couponSelectedListener?.onCouponSelected(mCouponInfos[selectedItem])
                }else{
                    couponSelectedListener?.onCouponSelected(null)
                }
                dismiss()
            }
        }
    }

    /**
     * 创建
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before requestData, which uses this service.
        mTopArcadeRequest = ApiService.getInstance(context)
        setContentView(R.layout.dialog_recharge_pay_select_coupon)
        // Views and adapter must exist before requestData, whose callbacks use them.
        initView()
        requestData()
    }

    /**
     * 开始
     */
    override fun onStart() {
        super.onStart()
        val m = DisplayMetrics()
        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.getDefaultDisplay().getMetrics(m)
        val dialogWindow = this.window!!
        // -1 is MATCH_PARENT for the width; the height is 80% of the screen, e.g. 2000 px gives
        // 1600.
        dialogWindow.setLayout(-1, (m.heightPixels * 0.8).toInt())
    }

    /**
     * 设置监听器
     * @param couponSelectedListener CouponSelectedListener
     */
    fun setOnClickListener(couponSelectedListener: CouponSelectedListener) {
        // Despite its name this registers the coupon listener; a later call replaces the earlier
        // one.
        this.couponSelectedListener = couponSelectedListener
    }

    /**
     * 本地自定义监听事件
     */
    interface CouponSelectedListener {
        /**
         * Receives null when confirm is tapped with no coupon selected.
         */
        fun onCouponSelected(couponInfo: CouponInfo?)
    }

    /**
     * 初始化
     */
    init {
        // Runs during construction, before onCreate sets the content view.
        initDialog()
    }


}
