package app.ui.home

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * Tab选中状态切换的监听
 */
class TabSelectionStyler(private val host: RankFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * The tab text layout is inflated only when tab.customView is null, and the text is then found by
     * android.R.id.text1. This path sets 14sp and white70.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val lTabTextView = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        lTabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        lTabTextView.setTextColor(host.requireContext().getColor(R.color.white70))
    }

    /**
     * Same inflation as above. The textSize setter uses sp, so this sets 18sp and white.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val tabTextView = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        tabTextView.textSize = 18f
        tabTextView.setTextColor(Color.WHITE)
    }
}
