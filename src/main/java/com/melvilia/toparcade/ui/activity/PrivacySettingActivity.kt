/*
 * Privacy settings screen whose single row, rl_remove_account, opens the account removal screen
 * through ActivityHelper. Like other screens, it adds itself to the application's activityList in
 * onCreate and removes itself in onDestroy.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.tools.ActivityHelper

class PrivacySettingActivity : BaseActivity() {
    lateinit var removeAccountLayout: RelativeLayout

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_remove_account -> {
                ActivityHelper.toRemoveAccountActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)

        inflateContent(R.layout.activity_privacy_setting)

        titleView!!.text = "隐私设置"
        setTitleTypeface(Typeface.BOLD)
        titleColor = getColor(R.color.text_color3)

        removeAccountLayout = findViewById(R.id.rl_remove_account)

        // Every row in this array gets the activity as its click listener, and onClick then
        // dispatches on the view id.
        val layouts = arrayOf(removeAccountLayout)
        for (layout in layouts) {
            layout.setOnClickListener(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        MyApplication2.getInstance().activityList.remove(this)
    }
}
