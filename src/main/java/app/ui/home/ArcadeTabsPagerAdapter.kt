/*
 * Feeds a ViewPager from rankFragment's tabFragments and tabs lists, which are read on every call.
 * The two lists must line up by index, and tabs needs at least as many entries as tabFragments.
 */
package app.ui.home

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment

class ArcadeTabsPagerAdapter(
    private val rankFragment: RankFragment,
    fragmentManager: FragmentManager,
) :
    FragmentPagerAdapter(fragmentManager,
        1) { // 只让当前页面进入 resumed 状态

    override fun getCount(): Int {
        return rankFragment.tabFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return rankFragment.tabFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return rankFragment.tabs[position]
    }
}
