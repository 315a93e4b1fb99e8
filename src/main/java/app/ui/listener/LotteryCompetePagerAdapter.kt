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
        // Null or empty fragments gives zero pages, so getItem is not reached before the list
        // is set.
        return if (activity.fragments.isNullOrEmpty()) 0 else activity.fragments!!.size
    }


    override fun getPageTitle(position: Int): CharSequence {
        // tabTitles needs at least as many entries as fragments.
        return activity.tabTitles[position]
    }


    override fun getItem(position: Int): Fragment {
        return activity.fragments!![position]
    }

}
