/*
 * Serves the WalletActivity's fragments and titles as pager pages, reading the activity's lists on
 * every call. Only the current page is resumed; the others stay at most STARTED.
 */
package app.ui.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melvilia.toparcade.ui.activity.WalletActivity

class WalletPagerAdapter (private val activity: WalletActivity, fragmentManager: FragmentManager) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getPageTitle(position: Int): CharSequence {
        // titles must be non-null and at least as long as fragments, or this throws.
        return activity.titles!![position]
    }

    override fun getItem(position: Int): Fragment {
        return activity.fragments!![position]
    }

    override fun getCount(): Int {
        // A null or empty fragments list yields zero pages.
        return if (null == activity.fragments || activity.fragments!!.isEmpty()) {
            0
        } else activity.fragments!!.size
    }
}
