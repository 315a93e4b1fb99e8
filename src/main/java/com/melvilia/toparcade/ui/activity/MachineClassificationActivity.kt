/*
 * Shows machine categories as tabs, one fragment for each category enabled in the stored function
 * configuration. onCreate rebuilds machineTypes from that configuration, maps each category id to
 * a fragment, attaches the pager adapter and the tab layout, then selects the tab whose position
 * equals the selectedMachineType extra. Each onResume fetches user info again through
 * MachineUserInfoCallback, and onDestroy drops the view and fragment references.
 */
package com.melvilia.toparcade.ui.activity

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.currency.ArcadeCategory
import app.ui.home.ArcadeFragment
import app.ui.home.ArcadeTabFragment
import app.ui.home.CoinTabFragment
import app.ui.listener.MachineUserInfoCallback
import app.ui.listener.TabTextStyleListener

import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil

class MachineClassificationActivity : BaseActivity() {
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    /**
     * Starts with every category, but onCreate clears it and refills it from the configuration.
     */
    var machineTypes: ArrayList<ArcadeCategory> = arrayListOf(*ArcadeCategory.values())
    var fragments: ArrayList<Fragment>? = null
    /**
     * Holds 99 only until onCreate reads the extra; getInt gives 0 when the key is absent, which
     * selects the first tab.
     */
    var selectedType = 99

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is already finishing after the base setup, the rest is skipped, so it
        // is never added to the activity list.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_machine_classification)
        titleView!!.text = "机器分类"
        setTitleColor(ContextCompat.getColor(this, R.color.text_color3))

        // The launching intent must carry extras. The value is used as a tab position, not as a
        // category id.
        selectedType = intent.extras!!.getInt("selectedMachineType")

        machineTypes.clear()
        val functionInfos = SPUtil.getFunctionConfig(this).machineClassifyConfigs
        for (functionInfo in functionInfos) {
            // Only entries with isShow == 1 and a known code become tabs, kept in config order.
            if (functionInfo.isShow == 1) {
                ArcadeCategory.fromId(functionInfo.mbigTypeCode)?.let { machineTypes.add(it) }
            }
        }

        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.view_pager)
        tabLayout!!.addOnTabSelectedListener(TabTextStyleListener())
        fragments = ArrayList()

        // Code 2 maps to dolls, 0 to arcade and 1 to coin, one fragment per category.
        for (arcadeType in machineTypes) {
            // A category with any other id gets no fragment.
            when (arcadeType.id) {
                2 -> {
                    val tabDollFragment = ArcadeTabFragment()
                    fragments!!.add(tabDollFragment)
                }

                0 -> {
                    val tabArcadeFragment = ArcadeFragment()
                    fragments!!.add(tabArcadeFragment)
                }

                1 -> {
                    val tabCoinFragment = CoinTabFragment()
                    fragments!!.add(tabCoinFragment)
                }
            }
        }

        viewPager!!.adapter = MachineClassificationPagerAdapter(this, supportFragmentManager)

        tabLayout!!.setupWithViewPager(viewPager, false)

        // getTabAt returns null for a position out of range, for example 5 with three tabs, so no
        // tab is selected explicitly.
        tabLayout!!.getTabAt(selectedType)?.select()


    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
        // Clearing these lets the views and fragments be collected after the activity is
        // destroyed.
        tabLayout = null
        viewPager = null
        fragments = null
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // Runs on every resume, including the first one after onCreate, so user info is fetched
        // again each time the screen returns.
        getTopArcadeRequest().getUserInfo(
            SPUtil.getUserCode(this),
            MachineUserInfoCallback(this)
        )
    }
}
