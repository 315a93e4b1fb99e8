package app.ui.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melvilia.toparcade.ui.activity.CouponUnavailableActivity

/**
 * ClassName: CouponTabPagerAdapter
 * Description: 优惠券Tab页适配器
 */
class CouponTabPagerAdapter(private val activity: CouponUnavailableActivity, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        // Throws if the activity has not filled fragments before the pager first asks for its
        // count.
        return activity.fragments!!.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles and fragments are read at the same position, so both lists must keep the same
        // length and order.
        return activity.tabTitles[position]
    }

    override fun getItem(position: Int): Fragment {
        return activity.fragments!![position]
    }
}
