/*
 * Checks the full-screen picture viewer end to end. A plain activity launches it through
 * ActivityHelper with three URLs and start index 1, and the captured launch intent builds the
 * viewer. The test then reads the page counter, moves the pager and taps a picture.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.tools.ActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {
    @Test
    public void opensAtTheTappedPictureCountsPagesAndClosesOnATap() {
        Activity moment = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "http://127.0.0.1:1/c.png"));
        // as MomentPictureClickListener opens the second picture of a moment
        ActivityHelper.Companion.toPhotoViewActivity(moment, urls, 1);
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class,
                shadowOf(moment).getNextStartedActivity()).setup().get();
        TextView count = viewer.findViewById(R.id.mTvImageCount);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // The counter is one-based, so start index 1 of a three-item list reads 2/3.
        assertEquals("2/3", count.getText().toString());
        // Moving the pager must refresh the counter as well: index 2 shows 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());
        // Tapping the picture on the current page must finish the viewer.
        viewer.imageViews.get(2).performClick();
        assertTrue(viewer.isFinishing());
    }
}
