package app.ui.home

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * Tab选中状态切换的监听
 */
class TabSelectionStyler(private val host: RankFragment) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {}
    /**
     * The tab text layout is inflated only when tab.e is null, and the text is then found by
     * android.R.id.text1. This path sets 14sp and white70.
     */
    override fun b(tab: TabLayout.g_2) {
        if (tab.e == null) {
            tab.b(R.layout.activity_machine_classification_tab_text)
        }
        val lTabTextView = tab.e!!.findViewById<TextView>(android.R.id.text1)
        lTabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        lTabTextView.setTextColor(host.requireContext().getColor(R.color.white70))
    }

    /**
     * Same inflation as above. The textSize setter uses sp, so this sets 18sp and white.
     */
    override fun c(tab: TabLayout.g_2) {
        if (tab.e == null) {
            tab.b(R.layout.activity_machine_classification_tab_text)
        }
        val tabTextView = tab.e!!.findViewById<TextView>(android.R.id.text1)
        tabTextView.textSize = 18f
        tabTextView.setTextColor(Color.WHITE)
    }
}
