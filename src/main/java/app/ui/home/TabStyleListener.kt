package app.ui.home

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * TabLayout选中项样式变化监听
 */
class TabStyleListener(private val fragment: CommunityFragment) : TabLayout.d_2 {
    /**
     * Applies TabLayoutTextSelected to the tab's text1 view. b below does the same with the
     * unselected style.
     */
    override fun c(tab: TabLayout.g_2) {
        if (tab.e == null) {
            tab.b(R.layout.activity_machine_classification_tab_text)
        }
        // The tab text layout must contain android.R.id.text1, or setTextAppearance is called on
        // null.
        val tabText = tab.e!!.findViewById<TextView>(android.R.id.text1)
        tabText.setTextAppearance(fragment.requireContext(), R.style.TabLayoutTextSelected)
    }

    override fun b(tab: TabLayout.g_2) {
        if (tab.e == null) {
            tab.b(R.layout.activity_machine_classification_tab_text)
        }
        val tabText = tab.e!!.findViewById<TextView>(android.R.id.text1)
        tabText.setTextAppearance(fragment.requireContext(), R.style.TabLayoutTextUnSelected)
    }

    /**
     * No style change for this event.
     */
    override fun a(tab: TabLayout.g_2) {
    }

}
