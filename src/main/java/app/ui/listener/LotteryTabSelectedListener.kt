/*
 * Restyles the tabs of LotteryCompeteActivity as the selection moves, and on each selection
 * records the new tab position and calls the activity's startSettleCountdown.
 */
package app.ui.listener

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.ui.activity.LotteryCompeteActivity

class LotteryTabSelectedListener(private val activity: LotteryCompeteActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab may have no custom view yet, so the text layout is set on first use before its
        // text1 view is looked up; the non-null assertion below relies on this.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val textView = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        textView.setTextAppearance(
            textView.context,
            R.style.TabLayoutTextSelected
        )
        activity.currentTab = tab.position
        activity.startSettleCountdown()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.activity_machine_classification_tab_text)
        }
        val textView = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        textView.setTextAppearance(
            textView.context,
            R.style.TabLayoutTextUnSelected
        )
    }

    /**
     * Reselecting the current tab does nothing, so startSettleCountdown is not called.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
