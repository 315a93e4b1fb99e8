package app.ui.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melvilia.toparcade.ui.activity.LotteryCompeteActivity

/*
    描述：LotteryCompetePagerAdapter
*/
class LotteryCompetePagerAdapter(private val activity: LotteryCompeteActivity,fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        // Null or empty tabFragments gives zero pages, so getItem is not reached before the list
        // is set.
        return if (activity.tabFragments.isNullOrEmpty()) 0 else activity.tabFragments!!.size
    }


    override fun getPageTitle(position: Int): CharSequence {
        // tabs needs at least as many entries as tabFragments.
        return activity.tabs[position]
    }


    override fun getItem(position: Int): Fragment {
        return activity.tabFragments!![position]
    }

}
