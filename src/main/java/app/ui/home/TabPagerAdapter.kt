/*
 * Serves CommunityFragment's tabFragments as pages and its tabTitles as page titles. The count
 * comes from tabFragments alone, so tabTitles needs at least as many entries.
 */
package app.ui.home

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment

class TabPagerAdapter(private val fragment:CommunityFragment, fm: FragmentManager  ) :
    FragmentPagerAdapter(fm, 1) {

    override fun getItem(position: Int): Fragment {
        return fragment.tabFragments[position]
    }


    override fun getCount(): Int {
        return fragment.tabFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragment.tabTitles[position]
    }


}
