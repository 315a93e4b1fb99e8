/*
 * Shows a tabbed voucher screen, with a TabLayout bound to a ViewPager. The pager holds either
 * only the coupon fragment or the coupon, charter-card and lock-card fragments, depending on the
 * stored function config. onCreate reads the "selectedType" extra, decides single-tab mode, fills
 * fragments and tabTitles, attaches the pager adapter and then preselects a tab. The title bar's
 * right button maps the current page's title to a page code and requests data for it through a
 * CouponRankCallback. onDestroy unregisters the activity from the application's activity list and
 * drops its view references.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.dialog.RankTipDialog
import app.ui.home.CouponCharterFragment2 as CouponTabCharterCardFragment
import app.ui.home.CouponFragment as CouponTabCouponFragment
import app.ui.home.CouponFragment2 as CouponTabLockCardFragment
import app.ui.listener.CouponPagerAdapter
import app.ui.listener.CouponRankCallback
import app.ui.listener.TabStyleListener

class CouponActivity : BaseActivity() {
    var fragments: ArrayList<Fragment>? = null
    lateinit var mCouponTabCouponFragment: CouponTabCouponFragment
    lateinit var mCouponTabCharterCardFragment: CouponTabCharterCardFragment
    lateinit var mCouponTabLockCardFragment: CouponTabLockCardFragment
    var isSingleTab = false
    var rankTipDialog: RankTipDialog? = null
    /**
     * Replaced in onCreate by the "selectedType" extra, which getInt reads as 0 when the key is
     * absent; an index with no tab makes getTabAt return null, so no tab is selected.
     */
    var index = 99
    var tabLayout: TabLayout? = null
    /**
     * Cut to a single title in single-tab mode so that its size always matches the pager pages,
     * which index into it by position.
     */
    var tabTitles: Array<String> = arrayOf("优惠券", "包机卡", "锁机卡")

    var viewPager: ViewPager? = null


    override fun onClick(v: View) {


        super.onClick(v)
        when (v.id) {

            R.id.iv_title_right_btn -> {

                // The pager position indexes tabTitles, which holds because onCreate keeps
                // tabTitles and fragments the same length.
                val currentItem: Int = viewPager!!.getCurrentItem()
                val pageTitle = tabTitles[currentItem]
                var pageCode = ""
                // Matches on the title text rather than the position, so the mapping stays right
                // when single-tab mode shrinks the titles; for example, page 1 in three-tab mode
                // is "包机卡" and gives "D0025".
                when (pageTitle) {
                    "优惠券" -> {
                        pageCode = "D0024"
                    }
                    "包机卡" -> {
                        pageCode = "D0025"
                    }
                    "锁机卡" -> {
                        pageCode = "D0026"
                    }

                }
                getTopArcadeRequest().getDataInfoByCode(pageCode, CouponRankCallback(this, pageTitle))
            }

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        setContentView2(R.layout.activity_coupon)
        titleView!!.text = "卡券"
        setTitleTypeface(Typeface.BOLD)
        setTitleTextColor(getColor(R.color.text_color3))
        setRightImageVisible(true)
        ivTitleRightBtn.setBackgroundResource(R.mipmap.tip_black_bg)
        val bundle = intent.extras
        //bundle是可以用来传参数的包
        index = bundle!!.getInt("selectedType")
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.view_pager)

        // The first config whose type code is not 2 decides whether only the coupon tab is shown
        val classifyConfigs = SPUtil.getFunctionConfig(this).machineClassifyConfigs
        // An isShow of 1 keeps all three tabs, and any other value switches to coupon-only mode; a
        // null or empty list, or one holding only type-2 configs, leaves all three tabs.
        if (classifyConfigs != null && classifyConfigs.isNotEmpty()) {
            for (config in classifyConfigs) {

                if (config.mbigTypeCode != 2) {
                    if (config.isShow == 1) {
                        isSingleTab = false
                    } else {
                        isSingleTab = true
                        tabTitles = arrayOf("优惠券")
                    }
                    break
                }
            }
        }


        // All three fragments are created even in single-tab mode, though only the coupon fragment
        // is added in that case.
        mCouponTabCouponFragment = CouponTabCouponFragment.newInstance()
        mCouponTabCharterCardFragment = CouponTabCharterCardFragment.newInstance()

        mCouponTabLockCardFragment = CouponTabLockCardFragment.newInstance()
        tabLayout!!.addOnTabSelectedListener(TabStyleListener())
        fragments = ArrayList<Fragment>()
        if (isSingleTab) {
            fragments!!.add(mCouponTabCouponFragment)
        } else {
            fragments!!.add(mCouponTabCouponFragment)
            fragments!!.add(mCouponTabCharterCardFragment)
            fragments!!.add(mCouponTabLockCardFragment)
        }


        // Built only after fragments and tabTitles are final, since setupWithViewPager below
        // creates the tabs from this adapter's pages and titles.
        val dialogAdapter =
            CouponPagerAdapter(
                this,
                supportFragmentManager
            )

        viewPager!!.adapter = dialogAdapter
        // Passing false means the tabs are not rebuilt when the adapter's data changes later; the
        // tabs exist only after this call, so the select on the next line must follow it.
        tabLayout!!.setupWithViewPager(viewPager, false)
        tabLayout!!.getTabAt(index)?.select()
    }


    /**
     * Balances the add in onCreate so the application's list does not keep this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
        tabLayout = null
        viewPager = null
        fragments = null
    }

}
