/*
 * Logs the title of the rank tab that a page change selects, read from rankFragment.tabs at that
 * position.
 */
package app.ui.home

import androidx.viewpager.widget.ViewPager
import com.melvilia.toparcade.tools.Logger

/**
 * 榜单页切换监听
 */
class RankTabPageListener(private val rankFragment: RankFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        Logger.d("rank page " + rankFragment.tabs[position])
    }
}
