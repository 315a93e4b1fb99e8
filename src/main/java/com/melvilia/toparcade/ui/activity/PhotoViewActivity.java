/*
 * Shows a swipeable gallery of remote images with a page counter. onCreate reads the URL list from
 * the "list" extra and the start index from "position" (default 0). It builds one ImageView per
 * URL, loaded with Glide, and hands those ready views to PhotoAdapter, which only attaches them to
 * the ViewPager and detaches them again. The counter is set once for the start page and then again
 * on each page change.
 */
package com.melvilia.toparcade.ui.activity;

import androidx.viewpager.widget.PagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.listener.FinishClickListener;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.base.MyApplication2;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情页
 */
public class PhotoViewActivity extends Activity {

    public Context context;
    public ViewPager viewPager;
    public int currentPosition;
    public List<View> imageViews = new ArrayList<>();
    public List<String> imageUrls;
    public TextView countTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().activityList.add(this);
        setContentView(R.layout.activity_photo_view);
        context = this;
        viewPager = findViewById(R.id.viewpager);
        countTextView = findViewById(R.id.mTvImageCount);
        imageUrls = getIntent().getStringArrayListExtra("list");
        currentPosition = getIntent().getIntExtra("position", 0);
        // All views are built up front, so the adapter's page count equals the number of URLs.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            com.bumptech.glide.Glide.with(this).load(imageUrls.get(i)).into(imageView);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PhotoAdapter((Activity) context));
        //设置当前显示的是第几页
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The integer addition runs before the string join, so index 2 of 5 images shows
                // "3/5".
                countTextView.setText(position + 1 + "/" + imageUrls.size());
            }
        });
        countTextView.setText(currentPosition + 1 + "/" + imageUrls.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().activityList.remove(this);
    }

    /**
     * An inner class, so it reads the activity's imageViews list directly.
     */
    public class PhotoAdapter extends PagerAdapter {

        public Activity activity;

        public PhotoAdapter(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the view itself, since instantiateItem returns that same view as its object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object returns each time the page comes back, because destroyItem only
            // detaches it.
            View view = imageViews.get(position);
            container.addView(view);
            // A FinishClickListener bound to this adapter is set on the page each time it is
            // instantiated.
            view.setOnClickListener(new FinishClickListener(this));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in imageViews for later reuse.
            container.removeView(imageViews.get(position));
        }

    }

}
