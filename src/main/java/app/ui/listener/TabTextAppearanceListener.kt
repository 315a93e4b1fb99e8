/*
 * Switches a tab's text appearance when selection changes. The selected tab uses
 * TabLayoutTextSelected and the tab leaving selection uses TabLayoutTextUnSelected. Reselection is
 * ignored.
 */
package app.ui.listener

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

class TabTextAppearanceListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun setTabStyle(tab: TabLayout.Tab, style: Int) {
        // The custom layout is inflated only when the tab has none, so its text1 TextView exists
        // before the style is applied and repeated calls reuse the same view.
        if (tab.customView == null)
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        tab.customView!!.findViewById<TextView>(android.R.id.text1).apply {
            setTextAppearance(context, style)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabStyle(tab, R.style.TabLayoutTextUnSelected)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        setTabStyle(tab, R.style.TabLayoutTextSelected)
    }
}
