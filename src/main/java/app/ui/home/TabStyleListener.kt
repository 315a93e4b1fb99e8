/*
 * Restyles CommunityFragment's tab labels as the selection changes by switching the text
 * appearance of text1 in each tab's custom view.
 */
package app.ui.home

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * TabLayout选中项样式变化监听
 */
class TabStyleListener(private val fragment: CommunityFragment) : TabLayout.OnTabSelectedListener {
    /**
     * Applies TabLayoutTextSelected to the tab's text1 view. onTabUnselected below does the same with the
     * unselected style.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab without a custom view gets the layout on first use, so text1 can be found on the
        // next line.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val tabText = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        tabText.setTextAppearance(fragment.requireContext(), R.style.TabLayoutTextSelected)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val tabText = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        tabText.setTextAppearance(fragment.requireContext(), R.style.TabLayoutTextUnSelected)
    }

    /**
     * Reselecting leaves the style as it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
