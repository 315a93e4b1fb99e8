/*
 * Shows the user's follow and follower lists as two tabs over a ViewPager, opening on the tab
 * index passed in the "selectedType" extra. Each page is a FollowListFragment built with index 0
 * or 1, in the same order as tabTitles.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.ui.home.FollowListFragment

import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import app.ui.listener.FollowPagerAdapter
import app.ui.listener.TabTextAppearanceListener

class FollowActivity : BaseActivity(){

    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var fragments:ArrayList<Fragment>? = null
    /**
     * Holds 99 only until onCreate reads the extra; Bundle.getInt gives 0 when the key is missing,
     * which opens the first tab.
     */
    var selectedType: Int = 99
    val tabTitles = arrayOf("关注","粉丝")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        // Reuses the coupon screen's layout, which supplies the tabLayout and view_pager ids
        // looked up below.
        inflateContent(R.layout.activity_coupon)
        titleView!!.text = "关注"
        setTitleTypeface(Typeface.BOLD)

        setTitleColor(ContextCompat.getColor(this, R.color.text_color3))
        val bundle : Bundle? = intent.extras
        selectedType = bundle!!.getInt("selectedType")

        tabLayout = findViewById(R.id.tabLayout)   //tab
        viewPager = findViewById(R.id.view_pager)   // viewpager的显示界面
        tabLayout!!.addOnTabSelectedListener(TabTextAppearanceListener())

        fragments = ArrayList()
        fragments!!.add(FollowListFragment.newInstance(0))       // 添加子界面
        fragments!!.add(FollowListFragment.newInstance(1))
        viewPager!!.adapter = FollowPagerAdapter(this, this.supportFragmentManager)       //适配器驱动
        tabLayout!!.setupWithViewPager(viewPager,false)     // 绑定
        // getTabAt returns null for an index outside 0..1, so such a value skips select() and
        // leaves the tab chosen by setupWithViewPager in place.
        tabLayout!!.getTabAt(selectedType)?.select()   //默认选择对应index的 tab


    }
    /**
     * References are cleared after the activity is removed from the app's activity list.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
        tabLayout = null
        viewPager = null
        fragments = null
    }
}
