/*
 * Shows the unavailable-voucher screen, using the same layout as CouponActivity with three fixed
 * tabs. The pages are the coupon list, charter list and coupon charter fragments, bound through
 * CouponTabPagerAdapter. onCreate registers the activity in the application's activity list, sets
 * the title and reads "selectedType" to pick the starting tab. onDestroy undoes the registration
 * and clears the view and fragment references.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import app.ui.home.CharterListFragment as CouponUnavailableTabCharterCardFragment
import app.ui.home.CouponListFragment as CouponUnavailableTabCouponFragment
import app.ui.home.CouponCharterFragment as CouponUnavailableTabLockCardFragment
import app.ui.listener.CouponTabPagerAdapter
import app.ui.listener.TabTextAppearanceHandler

class CouponUnavailableActivity : BaseActivity() {

    var tabLayout: TabLayout? = null

    /**
     * Fixed at three entries to match the three fragments always added in onCreate; unlike
     * CouponActivity, this screen has no single-tab mode.
     */
    val tabTitles: Array<String> = arrayOf("优惠券", "包机卡", "锁机卡")

    var viewPager: ViewPager? = null
    var fragments: ArrayList<Fragment>? = null

    /**
     * Replaced by the "selectedType" extra, which reads as 0 when the key is missing; a value with
     * no matching tab leaves the default selection.
     */
    var index = 99
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        setContentView2(R.layout.activity_coupon)
        titleView!!.text = "不可用券"
        setTitleTypeface(Typeface.BOLD)
        setTitleTextColor(getColor(R.color.text_color3))
        val bundle = intent.extras
        //bundle是可以用来传参数的包
        index = bundle!!.getInt("selectedType")
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.view_pager)

        tabLayout!!.addOnTabSelectedListener(TabTextAppearanceHandler())
        fragments = ArrayList<Fragment>()


        fragments!!.add(CouponUnavailableTabCouponFragment.newInstance())
        fragments!!.add(CouponUnavailableTabCharterCardFragment.newInstance())
        fragments!!.add(CouponUnavailableTabLockCardFragment.newInstance())

        val dialogAdapter =
            CouponTabPagerAdapter(
                this,
                supportFragmentManager
            )
        viewPager!!.adapter = dialogAdapter
        // The tabs are created from the adapter here, so selecting by index has to come after this
        // call.
        tabLayout!!.setupWithViewPager(viewPager, false)
        tabLayout!!.getTabAt(index)?.select()
    }


    /**
     * Mirrors the add to activityList in onCreate, so the application's list does not hold this
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
        tabLayout = null
        viewPager = null
        fragments = null
    }


}
