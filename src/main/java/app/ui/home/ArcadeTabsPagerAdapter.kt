package app.ui.home

import a.l.b.m
import a.l.b.q
import androidx.fragment.app.Fragment

/**
 * The page count comes from tabFragments, and titles are read from tabs at the same index. tabs
 * needs at least as many entries as tabFragments.
 */
class ArcadeTabsPagerAdapter(
    private val rankFragment: RankFragment,
    fragmentManager: m,
) :
    q(fragmentManager,
        1) { // 只让当前页面进入 resumed 状态

    override fun c(): Int {
        return rankFragment.tabFragments.size
    }

    override fun k(position: Int): Fragment {
        return rankFragment.tabFragments[position]
    }

    override fun d(position: Int): CharSequence {
        return rankFragment.tabs[position]
    }
}
