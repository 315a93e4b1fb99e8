/*
 * Lists the user's receiving addresses and shows either the list or an empty-state panel. The
 * "type" extra (2 for picking an address, otherwise "my addresses") sets the title and is passed
 * to the adapter. loadAddresses always resets to page 0, fetches pageSize entries and replaces the
 * adapter data. On success it advances pageIndex so later page loads continue from there.
 * Pull-down refresh comes from the SwipeRefreshLayout through AddressListRefresh. The
 * SmartRefreshLayout has refresh disabled and only does load-more through AddressListLoadMore and
 * AddressListScrollChecker. Those listener objects, plus the scroll and item-click listeners, are
 * each built with this activity and can reach its public fields.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.callback.AddressListCallback
import app.ui.adapter.AddressAdapter
import app.ui.drawable.DrawableHolder
import app.ui.listener.AddressListItemClickListener
import app.ui.listener.AddressListLoadMore
import app.ui.listener.AddressListRefresh
import app.ui.listener.AddressListScrollChecker
import app.ui.listener.AddressListScrollListener

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.AddressDetail
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class AddressListActivity : BaseActivity() {
    lateinit var mContext : Context
    private lateinit var tvAddAddressMid : AppCompatTextView
    private lateinit var tv_add_address_btm : AppCompatTextView
    private lateinit var ll_none_address   : LinearLayoutCompat
    private lateinit var rl_has_address    : RelativeLayout
    lateinit var mAddressListAdapter : AddressAdapter
    lateinit var recyclerView     : RecyclerView
    private lateinit var swipeRefreshLayout  : SwipeRefreshLayout
    lateinit var refreshLayout        : SmartRefreshLayout
    /**
     * Index of the next page to request: 0 before any load, then 1 after the first successful
     * load.
     */
    @JvmField var pageIndex = DEFAULT_INT
    /**
     * Number of addresses asked for per request.
     */
    @JvmField val pageSize  = 20
    var type = 1                                //1 默认, 2 选择地址
    /**
     * Replaced wholesale on each successful first-page load and handed to the adapter.
     */
    var addresses : MutableList<AddressDetail> = ArrayList()

    /**
     * Any returning activity that sends back a non-null Intent triggers a full reload from page 0,
     * whatever the request or result code.
     */
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null){
            return
        }
        loadAddresses()
    }

    override fun onClick(v : View) {
        super.onClick(v)
        when(v.id){
            // Both add buttons open the add form in mode 1 with no address to prefill.
            R.id.tv_add_address_mid    -> { ActivityHelper.toAddressAddActivity(this@AddressListActivity, 1, null, DEFAULT_INT) }
            R.id.tv_add_address_btm    -> { ActivityHelper.toAddressAddActivity(this@AddressListActivity, 1, null, DEFAULT_INT) }
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)

        inflateContent(R.layout.activity_address_list)
        mContext = this
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        val bundle = intent.extras!!
        type = bundle.getInt("type")

        val title = if (type == 2){
            "选择地址"
        }else{
            "我的地址"
        }
        // The title is set directly on the base class's titleView, which must exist by this point.
        titleView!!.text = title

        tvAddAddressMid  = findViewById(R.id.tv_add_address_mid)
        tv_add_address_btm  = findViewById(R.id.tv_add_address_btm)

        ll_none_address  = findViewById(R.id.ll_none_address)
        rl_has_address  = findViewById(R.id.rl_has_address)

        recyclerView = findViewById(R.id.recyclerView1)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        refreshLayout = findViewById(R.id.refreshLayout)

        // Vertical layout
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager

        val colors   = intArrayOf(getColor(R.color.yellow_ff9), getColor(R.color.yellow_ff8))
        tvAddAddressMid.background =  DrawableHolder.createGradientDrawable(colors, 100f)
        tv_add_address_btm.background =  DrawableHolder.createGradientDrawable(colors, 100f)

        arrayOf(tvAddAddressMid,  tv_add_address_btm).forEach { it.setOnClickListener(this) }

        // The adapter gets the same type, so its rows can act differently when picking an address.
        mAddressListAdapter = AddressAdapter(type)
        recyclerView.adapter = mAddressListAdapter
        recyclerView.setOnScrollListener(AddressListScrollListener(this))
        mAddressListAdapter.listener = AddressListItemClickListener(this)
        //给SwipeRefreshLayout设置刷新监听，通过监听来刷新数据
        swipeRefreshLayout.setOnRefreshListener(AddressListRefresh(this))

        // SmartRefreshLayout 的开关与监听
        refreshLayout.setEnableRefresh(false)
        // Auto load-more is allowed even when the list does not fill the screen, and over-scroll
        // bounce and drag are turned off.
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnLoadMoreListener(AddressListLoadMore(this))
        refreshLayout.setScrollBoundaryDecider(AddressListScrollChecker(this))

        // Runs the first load once all views and listeners are wired, since the callback touches
        // the layouts and the adapter.
        loadAddresses()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    fun loadAddresses(){
        // Every call restarts at the first page, so a refresh or a return from another screen
        // discards any pages loaded earlier.
        pageIndex = 0
        val request = getTopArcadeRequest()
        val userId  = SPUtil.getUserId(mContext)
        request.listReceivingAddresses(userId, pageIndex, pageSize, object : AddressListCallback{
            override fun onSuccess(addressList : List<AddressDetail>?) {
                // A null or empty first page switches to the empty-state panel and stops any
                // pull-refresh spinner.
                if (addressList == null || addressList.isEmpty()){
                    rl_has_address.visibility = View.GONE
                    ll_none_address.visibility = View.VISIBLE
                    swipeRefreshLayout.isRefreshing = false
                    return
                }
                addresses = addressList.toMutableList()
                ll_none_address.visibility = View.GONE
                rl_has_address.visibility = View.VISIBLE
                // The success toast appears only when the load came from a pull refresh, which is
                // the only time the spinner is running.
                if (swipeRefreshLayout.isRefreshing){
                    ToastUtil.showMessage(mContext, "刷新成功")
                    swipeRefreshLayout.isRefreshing = false
                }
                mAddressListAdapter.addresses = addresses
                mAddressListAdapter.notifyDataSetChanged()
                // Moves to the next page after a successful load: 0 becomes 1, so the next page
                // request skips the 20 already shown.
                pageIndex++
            }

            // A pull-refresh failure gets a retry toast and stops the spinner; any other failure
            // shows a toast with the error code appended.
            override fun onError(code: Int) {
                if (swipeRefreshLayout.isRefreshing){
                    ToastUtil.showMessage(mContext, "刷新失败，请重试")
                    swipeRefreshLayout.isRefreshing = false
                }else{
                    ToastUtil.showMessage(mContext, "数据请求失败，请重试 $code")
                }
            }
        })
    }

    companion object {
        const val DEFAULT_INT   = 0
    }
}
