package app.ui.listener

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R

/**
 * Tab字体样式设置
 */
class TabTextStyleListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {

    }

    override fun b(tab: TabLayout.Tab) {
        // The loaded layout must hold a view with id text1, or the lookup below throws.
        if (tab.e == null) {
            //导入布局
            tab.b(R.layout.activity_machine_classification_tab_text);
        }

        //获得TextView
        val textView: TextView? = tab.e!!.findViewById(android.R.id.text1);

        // b applies the unselected style and c the selected one, both through the same layout.
        textView!!.setTextAppearance(textView.context, R.style.TabLayoutTextUnSelected);
    }

    override fun c(tab: TabLayout.Tab) {
        if (tab.e == null) {
            //导入布局
            tab.b(R.layout.activity_machine_classification_tab_text);
        }

        //获得TextView
        val textView: TextView? = tab.e!!.findViewById(android.R.id.text1);

        textView!!.setTextAppearance(textView.context, R.style.TabLayoutTextSelected);
    }
}
