/*
 * When the noble banner reports a selection, shows the privileges for the banner view's current
 * item.
 */
package app.ui.listener

import app.ui.adapter.NobleBannerAdapter
import com.melvilia.toparcade.ui.activity.NobleActivity

class NobleBannerPageListener(private val activity: NobleActivity) : NobleBannerAdapter.OnBannerSelectedListener {
    override fun onBannerSelected(position: Int) {
        //获得当前Item
        val currentItem = activity.bannerViewNoble.currentItem;
        //展示对应的贵族特权
        activity.showPrivileges(currentItem);
    }
}
