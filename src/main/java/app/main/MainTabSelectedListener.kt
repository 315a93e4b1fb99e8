/*
 * Keeps the bottom navigation of MainActivity2 in step with the selected tab. On selection it
 * walks every tab in mTabLayout, inflating the custom tab layout where it is missing, colours the
 * selected tab and greys the rest. It then maps the selected label to a HomeTab id and shows the
 * matching fragment while hiding the other three. activity.tabs must line up index for index with
 * the TabLayout's tabs, because icons and colours are read from it by position. Reselection and
 * unselection do nothing.
 */
package app.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.currency.HomeTab
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.MainActivity2
import com.melvilia.toparcade.R

class MainTabSelectedListener(val activity: MainActivity2) : TabLayout.OnTabSelectedListener {
    /**
     * tab must be non-null whenever the layout has tabs, because the loop dereferences it with !!
     * on every pass.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabLayout = activity.mTabLayout
        val tabCount = tabLayout.getTabCount()
        var title = ""
        // With no tabs the loop is skipped, title stays empty and the lookup below falls back to
        // id 1.
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tabView = tabLayout.getTabAt(i)!!
                var tabContent = tabView.customView
                // A tab without a custom view has the shared layout inflated here once; later
                // selections reuse that view.
                if (tabContent == null) {
                    tabView.setCustomView(R.layout.home_page_buttom_navi_tab)
                    tabContent = tabView.customView
                }
                // The tab layout must contain tab_content_image and tab_content_text, and the
                // casts require them to be an ImageView and a TextView.
                val tabImage = tabContent!!.findViewById<View>(R.id.tab_content_image) as ImageView
                val tabText = tabContent.findViewById<View>(R.id.tab_content_text) as TextView
                // Only the tab whose index equals tab.position gets the selected icon and colour; its
                // label becomes the title used to pick the fragment.
                if (i == tab!!.position) {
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

        // The selected label is matched against the HomeTab titles; a label with no match, such as
        // the empty title, yields id 1 and shows homeFragment. An id outside 1 to 4 changes
        // nothing.
        if (tabIndex == 1) {
            activity.setTopBarVisible(false)
            // Each branch begins a new transaction and commits it. The chosen fragment is shown and
            // the other three hidden, so all four fragments must be non-null or !! throws.
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.show(activity.homeFragment!!)
            transaction.hide(activity.communityFragment!!)
            transaction.hide(activity.rankFragment!!)
            transaction.hide(activity.mineFragment!!)
            transaction.commit()
        } else if (tabIndex == 2) {
            // Tabs 2 and 4 show the top bar; tabs 1 and 3 hide it.
            activity.setTopBarVisible(true)
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.show(activity.communityFragment!!)
            transaction.hide(activity.homeFragment!!)
            transaction.hide(activity.rankFragment!!)
            transaction.hide(activity.mineFragment!!)
            transaction.commit()
        } else if (tabIndex == 3) {
            activity.setTopBarVisible(false)
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.show(activity.rankFragment!!)
            transaction.hide(activity.homeFragment!!)
            transaction.hide(activity.communityFragment!!)
            transaction.hide(activity.mineFragment!!)
            transaction.commit()
        } else if (tabIndex == 4) {
            activity.setTopBarVisible(true)
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.show(activity.mineFragment!!)
            transaction.hide(activity.homeFragment!!)
            transaction.hide(activity.rankFragment!!)
            transaction.hide(activity.communityFragment!!)
            transaction.commit()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
