/*
 * Hosts two sub-tabs, the square and the followed moments, in a ViewPager linked to a TabLayout,
 * plus a publish button. Both child fragments are created once as fields. That way the pager
 * adapter and onActivityResult both refer to the same square instance. A returned publish result
 * reloads that square.
 */
package app.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil

/**
 * 社区 tab: the square and the followed users' moments as sub-tabs, and the publish button.
 */
class CommunityFragment : BaseFragment() {
    /**
     * Titles are in the same order as tabFragments: index 0 is the square and index 1 the followed
     * feed.
     */
    val tabTitles = arrayListOf("广场", "关注")
    val squareFragment = SquareFragment()
    val followedMomentFragment = FollowedMomentFragment()
    val tabFragments = arrayListOf<Fragment>(squareFragment, followedMomentFragment)
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_community, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabLayout = view.findViewById(R.id.tabLayout)
        mViewPager = view.findViewById(R.id.view_pager)
        mTabLayout.addOnTabSelectedListener(TabStyleListener(this))
        mViewPager.adapter = TabPagerAdapter(this, childFragmentManager)
        // false turns off autoRefresh, so the tabs are not rebuilt when the adapter's data set
        // changes.
        mTabLayout.setupWithViewPager(mViewPager, false)
        view.findViewById<View>(R.id.tv_push).setOnClickListener {
            // A tap that ClickUtil reports as a fast click is dropped, so repeated taps don't open
            // several publish screens.
            if (!ClickUtil.isFastClick()) {
                ActivityHelper.toCommentPushActivity(this)
            }
        }
    }

    /**
     * A published moment (request code 1, result 2 from MomentPublishCallback) reloads the square.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // isAdded is checked because loadMoments calls requireContext, which throws while the
        // square is not attached.
        if (requestCode == 1 && resultCode == 2 && squareFragment.isAdded) {
            squareFragment.loadMoments()
        }
    }
}
