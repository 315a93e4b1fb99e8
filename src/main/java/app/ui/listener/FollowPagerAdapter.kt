/*
 * Feeds FollowActivity's fragments and tabTitles to a ViewPager, both indexed by page position.
 * The two lists must line up and fragments must be non-null before any page is requested. Only the
 * visible page is resumed.
 */
package app.ui.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melvilia.toparcade.ui.activity.FollowActivity

class FollowPagerAdapter(private val activity: FollowActivity, fm : FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return activity.fragments!![position]
    }

    override fun getCount(): Int {
        return activity.fragments!!.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return activity.tabTitles[position]
    }

}
