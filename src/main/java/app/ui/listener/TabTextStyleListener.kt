/*
 * Styles tab text by selection state. A tab with no custom view first gets the shared tab text
 * layout. Its text1 TextView then takes the selected or unselected text appearance.
 */
package app.ui.listener

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * Tab字体样式设置
 */
class TabTextStyleListener : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting a tab leaves its current style unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // The layout is installed only when missing, so a tab created without a custom view is
        // still styled on its first selection change.
        if (tab.customView == null) {
            //导入布局
            tab.setCustomView(R.layout.activity_machine_classification_tab_text);
        }

        //获得TextView
        val textView: TextView? = tab.customView!!.findViewById(android.R.id.text1);

        // onTabUnselected applies the unselected style and onTabSelected the selected one, both through the same layout.
        textView!!.setTextAppearance(textView.context, R.style.TabLayoutTextUnSelected);
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            //导入布局
            tab.setCustomView(R.layout.activity_machine_classification_tab_text);
        }

        //获得TextView
        val textView: TextView? = tab.customView!!.findViewById(android.R.id.text1);

        // The layout must contain a TextView with id android.R.id.text1, or the !! throws.
        textView!!.setTextAppearance(textView.context, R.style.TabLayoutTextSelected);
    }
}
