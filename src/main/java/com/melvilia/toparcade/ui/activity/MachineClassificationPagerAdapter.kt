package com.melvilia.toparcade.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per machine category tab; titles come from the category at the same index. Only the
 * page on screen is resumed, so only it loads its machines.
 */
class MachineClassificationPagerAdapter(private val activity: MachineClassificationActivity, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): CharSequence {
        return activity.machineTypes[position].title
    }

    override fun getItem(position: Int): Fragment {
        return activity.fragments!![position]
    }

    override fun getCount(): Int {
        return activity.fragments?.size ?: 0
    }
}
