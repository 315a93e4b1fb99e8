/*
 * Restyles TabLayout tabs when the selection changes: a tab without a custom view is given the
 * classification tab text layout, and its text1 view then gets the selected or unselected text
 * appearance. Reselecting a tab changes nothing.
 */
package app.ui.listener

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * tab listener
 * */
internal class ClassificationTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // The custom view is inflated on first use, so the text1 lookup below always has a view to
        // search, whichever callback reaches the tab first.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val tabView = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        tabView.setTextAppearance(tabView.context, R.style.TabLayoutTextUnSelected)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val tabView = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        tabView.setTextAppearance(tabView.context, R.style.TabLayoutTextSelected)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
