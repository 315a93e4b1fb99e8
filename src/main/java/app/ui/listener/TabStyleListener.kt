/*
 * Styles TabLayout tab titles. The selected tab's text1 view gets TabLayoutTextSelected, and an
 * unselected tab's gets TabLayoutTextUnSelected, inside a custom tab layout.
 */
package app.ui.listener

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * 功能 : Tab的样式
 * 模块 : 游戏房间列表 - TabStyleListener
 */
class TabStyleListener: TabLayout.OnTabSelectedListener {
    /**
     * Reselecting leaves the style unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Either callback may be the first to run for a tab, so both inflate the custom view when
        // it is missing before looking up its title.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val tv_tab_title = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        tv_tab_title.setTextAppearance(
            tv_tab_title.context,
            R.style.TabLayoutTextUnSelected
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val tv_tab_title = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        tv_tab_title.setTextAppearance(tv_tab_title.context, R.style.TabLayoutTextSelected)
    }

}
