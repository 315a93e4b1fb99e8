/*
 * Creates the four tab fragments at once, asks the server for the function config through
 * FunctionConfigListener and watches screen state with MainActivity2ScreenListener. refreshTabs
 * and refreshFragments both work from the shared tabs list: the first rebuilds the TabLayout
 * entries, and the second shows the fragment that matches the selected entry. The activity is in
 * MyApplication2's activity list from onCreate until onDestroy, which also stops the screen
 * listener.
 */
package com.melvilia.toparcade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.callback.ScreenStateMonitor
import app.currency.HomeTab
import app.main.FunctionConfigListener
import app.main.MainActivity2ScreenListener
import app.main.MainTabSelectedListener
import app.net.callback.ApiService
import app.ui.home.CommunityFragment
import app.ui.home.MineFragment
import app.ui.home.RankFragment
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.FunctionConfig
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.home.HomeFragment

/**
 * 主页：底部 tab（首页/社区/排行榜/我的）切换四个 fragment，服务器的功能配置可关闭 tab；
 * 熄屏时显示一像素页面。
 */
class MainActivity2 : AppCompatActivity() {
    lateinit var mTabLayout: TabLayout
    lateinit var topBar: View
    /**
     * Starts as every HomeTab value in declaration order. refreshFragments matches a tab to a
     * fragment by its id, so this order sets only the order of the tabs.
     */
    var tabs: MutableList<HomeTab> = HomeTab.values().toMutableList()
    var functionConfig: FunctionConfig? = null
    /**
     * The four fragments are created in onCreate and added to the fragment manager only by
     * refreshFragments, which throws if any of them is still null.
     */
    var homeFragment: HomeFragment? = null
    var communityFragment: CommunityFragment? = null
    var rankFragment: RankFragment? = null
    var mineFragment: MineFragment? = null
    var screenStateMonitor: ScreenStateMonitor? = null

    companion object {
        /**
         * The older main screen's static state, read by LiveRoomLauncher on each tick.
         */
        @JvmField
        var state = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_main2)
        MyApplication2.getInstance().activityList.add(this)
        mTabLayout = findViewById(R.id.tab_layout)
        topBar = findViewById(R.id.top_bar)
        homeFragment = HomeFragment()
        communityFragment = CommunityFragment()
        rankFragment = RankFragment()
        mineFragment = MineFragment()
        mTabLayout.addOnTabSelectedListener(MainTabSelectedListener(this))
        // The tabs and their fragments come with the function config (FunctionConfigListener), which the
        // rank and mine tabs read from SPUtil as they open.
        ApiService.getInstance(this).findFunctionConfig(SPUtil.getUserId(this), FunctionConfigListener(this))
        screenStateMonitor = ScreenStateMonitor(this)
        // The !! holds because the monitor is assigned on the line before.
        screenStateMonitor!!.registerListener(MainActivity2ScreenListener(this))
    }

    /**
     * Rebuilds the bottom tabs from tabs; adding the first one selects it, which shows its fragment.
     */
    fun refreshTabs() {
        mTabLayout.removeAllTabs()
        for (homeTab in tabs) {
            val tabView = LayoutInflater.from(this).inflate(R.layout.home_page_buttom_navi_tab, mTabLayout, false)
            tabView.findViewById<ImageView>(R.id.tab_content_image).setImageResource(homeTab.unselectedIconRes)
            tabView.findViewById<TextView>(R.id.tab_content_text).text = homeTab.title
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView))
        }
    }

    /**
     * Adds the four fragments once, then shows only the one of the selected tab.
     */
    fun refreshFragments() {
        // Index i here belongs to the HomeTab whose id is i + 1: home, community, rank, mine.
        val fragments = listOf<Fragment>(homeFragment!!, communityFragment!!, rankFragment!!, mineFragment!!)
        val transaction = supportFragmentManager.beginTransaction()
        val position = mTabLayout.selectedTabPosition
        // A position outside tabs, such as -1 while no tab is selected, falls back to the first
        // tab. When tabs is empty, selected is null and every fragment is hidden.
        val selected = if (position in tabs.indices) tabs[position] else tabs.firstOrNull()
        for (i in fragments.indices) {
            val fragment = fragments[i]
            if (!fragment.isAdded) {
                transaction.add(R.id.fl_content, fragment)
            }
            if (selected != null && selected.id == i + 1) transaction.show(fragment) else transaction.hide(fragment)
        }
        // commitNow applies the adds and the show and hide changes before it returns, so isAdded
        // is already true on the next call.
        transaction.commitNow()
    }

    fun setTopBarVisible(visible: Boolean) {
        topBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
        screenStateMonitor?.unregisterListener()
    }
}
