package app.ui.home

import a.l.b.m
import a.l.b.q
import androidx.fragment.app.Fragment

/**
 * Both lists are read from the fragment on every call, so tabFragments and tabTitles must keep the
 * same length and order.
 */
class TabPagerAdapter(private val fragment:CommunityFragment, fm: m  ) :
    q(fm, 1) {

    override fun k(position: Int): Fragment {
        return fragment.tabFragments[position]
    }


    override fun c(): Int {
        return fragment.tabFragments.size
    }

    override fun d(position: Int): CharSequence? {
        return fragment.tabTitles[position]
    }


}
