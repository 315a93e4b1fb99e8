package app.main

import a.l.b.a_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.currency.HomeTab
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.MainActivity2
import com.melvilia.toparcade.R

/**
 * Restyles every tab on each selection, then shows the fragment for the selected tab.
 */
class MainTabSelectedListener(val activity: MainActivity2) : TabLayout.d_2 {
    override fun c(tab: TabLayout.g_2?) {
        val tabLayout = activity.mTabLayout
        val tabCount = tabLayout.getTabCount()
        var title = ""
        if (tabCount > 0) {
            // Every tab is restyled, not just the old and new ones, so no stale highlight
            // survives.
            for (i in 0 until tabCount) {
                val tabView = tabLayout.g(i)!!
                val tabContent = tabView.e
                if (tabContent == null) {
                    tab!!.b(R.layout.home_page_buttom_navi_tab)
                }
                val tabImage = tabContent!!.findViewById<View>(R.id.tab_content_image) as ImageView
                val tabText = tabContent.findViewById<View>(R.id.tab_content_text) as TextView
                // Only the tab whose index equals tab.d gets the selected icon and colour; its
                // label becomes the title used to pick the fragment.
                if (i == tab!!.d) {
                    tabImage.setImageResource(activity.tabs[i].iconRes)
                    tabText.setTextColor(activity.resources.getColor(activity.tabs[i].colorRes))
                    title = tabText.text.toString()
                } else {
                    tabImage.setImageResource(activity.tabs[i].unselectedIconRes)
                    tabText.setTextColor(activity.resources.getColor(R.color.grey_c7c))
                }
            }
        }
        // 切换fragment
        var tabIndex = HomeTab.values().find { it.title == title }?.id ?: 1

        // The top bar is shown for 2 and 4 and hidden for 1 and 3.
        if (tabIndex == 1) {
            activity.setTopBarVisible(false)
            // Each branch builds a new a_2 and calls e on it. The chosen fragment goes to t and
            // the other three to h, so all four fragments must be non-null or !! throws.
            val transaction = a_2(activity.supportFragmentManager)
            transaction.t(activity.homeFragment!!)
            transaction.h(activity.communityFragment!!)
            transaction.h(activity.rankFragment!!)
            transaction.h(activity.mineFragment!!)
            transaction.e()
        } else if (tabIndex == 2) {
            activity.setTopBarVisible(true)
            val transaction = a_2(activity.supportFragmentManager)
            transaction.t(activity.communityFragment!!)
            transaction.h(activity.homeFragment!!)
            transaction.h(activity.rankFragment!!)
            transaction.h(activity.mineFragment!!)
            transaction.e()
        } else if (tabIndex == 3) {
            activity.setTopBarVisible(false)
            val transaction = a_2(activity.supportFragmentManager)
            transaction.t(activity.rankFragment!!)
            transaction.h(activity.homeFragment!!)
            transaction.h(activity.communityFragment!!)
            transaction.h(activity.mineFragment!!)
            transaction.e()
        } else if (tabIndex == 4) {
            activity.setTopBarVisible(true)
            val transaction = a_2(activity.supportFragmentManager)
            transaction.t(activity.mineFragment!!)
            transaction.h(activity.homeFragment!!)
            transaction.h(activity.rankFragment!!)
            transaction.h(activity.communityFragment!!)
            transaction.e()
        }
    }

    override fun a(tab: TabLayout.g_2?) {}

    override fun b(tab: TabLayout.g_2?) {}
}
