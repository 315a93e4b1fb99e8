/*
 * Shows the shipping-result screen: it adds itself to the application's activity list, places its
 * layout under the base title bar with a bold title, and removes itself on destroy.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2

class BagOrderResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops when BaseActivity has already finished a restored instance.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_bag_order_result)
        titleView!!.text = "发货结果"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(ContextCompat.getColor(this, R.color.text_color3))


    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }
}
