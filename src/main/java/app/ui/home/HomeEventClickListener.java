/*
 * Opens a screen chosen by the carousel type of a tapped home page event. The event list and the
 * fragment are captured when the listener is built, and the tapped page index picks the event from
 * that list, so the list must line up with the banner's pages. Fast repeat taps are dropped
 * through ClickUtil, so one tap opens at most one screen.
 */
package app.ui.home;

import com.melvilia.toparcade.ui.home.HomeFragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvilia.toparcade.data.bean.HomePageEvent;
import com.melvilia.toparcade.tools.ActivityHelper;
import com.melvilia.toparcade.tools.ClickUtil;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public final class HomeEventClickListener implements BannerViewPager.OnPageClickListener {
    public final List<HomePageEvent> $homePageEvents;
    public final HomeFragment $this_run;

    public HomeEventClickListener(List<HomePageEvent> list, HomeFragment fragment) {
        this.$homePageEvents = list;
        this.$this_run = fragment;
    }

    @Override
    public final void onPageClick(View view, int i) {
        List<HomePageEvent> homePageEvents = this.$homePageEvents;
        Fragment fragment = this.$this_run;
        if (!ClickUtil.Companion.isFastClick()) {
            // The page index must be within the captured list, or get throws.
            HomePageEvent event = (HomePageEvent) homePageEvents.get(i);
            int eventType = event.getCarouselType();
            // Types 5, 4, 6, 7 and 8 each open a fixed screen using only the fragment's context.
            // Type 3 also needs an activity id, and any other type does nothing.
            if (eventType == 5) {
                ActivityHelper.Companion companion = ActivityHelper.Companion;
                // requireContext throws if the fragment is not attached when the tap arrives.
                Context context = fragment.requireContext();
                companion.toNobleActivity(context);
            } else if (eventType == 4) {
                ActivityHelper.Companion companion = ActivityHelper.Companion;
                Context context = fragment.requireContext();
                companion.toAttendActivity(context);
            } else if (eventType == 3) {
                // A type 3 event with a null or empty activity id is ignored instead of opening
                // the detail screen.
                if (!TextUtils.isEmpty(event.getActivityId())) {
                    ActivityHelper.Companion companion = ActivityHelper.Companion;
                    Context context = fragment.requireContext();
                    String activityId = event.getActivityId();
                    companion.toEventDetailActivity(context, activityId);
                }
            } else if (eventType == 6) {
                ActivityHelper.Companion companion = ActivityHelper.Companion;
                Context context = fragment.requireContext();
                companion.toGroupTogetherActivity(context);
            } else if (eventType == 7) {
                ActivityHelper.Companion companion = ActivityHelper.Companion;
                Context context = fragment.requireContext();
                companion.toPersonalGrowthActivity(context);
            } else if (eventType == 8) {
                ActivityHelper.Companion companion = ActivityHelper.Companion;
                Context context = fragment.requireContext();
                companion.toLotteryCompeteActivity(context);
            }
        }
    }
}
