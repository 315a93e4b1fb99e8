/*
 * Shows a non-looping banner of events in which tapping a page opens that event's detail screen
 * and closes the dialog. onCreate first binds and styles the views in initView, then initData
 * registers the page click handler, attaches the adapter and builds pages from the list. The list
 * passed to the constructor is kept by reference.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.adapter.EventBannerAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.EventDetail
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.enums.IndicatorSlideMode

class EventDialog(context: Context, eventDetails: MutableList<EventDetail>) :
    Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    private lateinit var banner: BannerViewPager<EventDetail>
    private lateinit var iv_close: AppCompatImageView
    private var mEventDetails: MutableList<EventDetail> = arrayListOf()

    init {
        mEventDetails = eventDetails
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_event)
        initView()
        initData()
    }

    private fun initData() {
        banner.setOnPageClickListener(
            BannerViewPager.OnPageClickListener { v, pos ->
                val eventDetail = mEventDetails[pos]
                // Entries without an id do nothing when tapped.
                if (TextUtils.isEmpty(eventDetail.id)) {
                    return@OnPageClickListener
                }

                // ClickUtil.isFastClick ignores rapid repeat taps, so the detail screen is not
                // opened twice.
                if (ClickUtil.isFastClick()) {
                    return@OnPageClickListener
                }
                ActivityHelper.toEventDetailActivity(context, eventDetail.id)
                dismiss()
            })
        // The adapter is set before create, which builds the pages from mEventDetails.
        banner.setAdapter(EventBannerAdapter(banner.context))
        banner.create(mEventDetails)
    }

    private fun initView() {
        banner = findViewById(R.id.banner_view)
        iv_close = findViewById(R.id.iv_close)
        banner.setIndicatorVisibility(View.VISIBLE)
        banner.setIndicatorSlideMode(IndicatorSlideMode.SMOOTH)
        val roundColor = context.resources.getColor(R.color.white30)
        val roundCheckedColor = context.resources.getColor(R.color.white)

        // Unselected indicators use white30 and the selected one uses white.
        banner.setIndicatorSliderColor(roundColor, roundCheckedColor)

        banner.setOnPageClickListener { v, pos -> pageClick(pos) }
        // With looping off, paging stops at the first and last event.
        banner.setCanLoop(false)
        iv_close.setOnClickListener(this)

    }

    /**
     * Scrolls smoothly to the tapped page unless it is already the current one.
     */
    private fun pageClick(pos: Int) {
        if (pos != banner.currentItem) {
            banner.setCurrentItem(pos, true)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> {
                dismiss()
            }
        }
    }
}
