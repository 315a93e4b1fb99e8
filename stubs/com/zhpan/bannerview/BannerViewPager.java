// Stand-in for BannerViewPager 3.x (not served): a paging banner on ViewPager2 with a page indicator and page clicks, built on the app tree's banner package.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.constants.PageStyle;

import java.util.ArrayList;
import java.util.List;

import banner.config.BannerConfig;
import banner.config.BannerTransformerManager;
import banner.indicator.IndicatorOptions;
import banner.util.BannerUtils;

public class BannerViewPager<T> extends RelativeLayout implements LifecycleObserver {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    protected final ViewPager2 mViewPager;
    protected final IndicatorView mIndicator;
    protected final BannerTransformerManager mBannerManager = new BannerTransformerManager();
    protected BaseBannerAdapter<T> mBannerPagerAdapter;
    protected OnPageClickListener mOnPageClickListener;

    protected final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mIndicator.onPageScrolled(realPosition(position), positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            mIndicator.onPageScrolled(realPosition(position), 0f);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new IndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, BannerUtils.dp2px(16));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = getConfig().indicatorMargin / 2;
        addView(mIndicator, params);
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
    }

    protected BannerConfig getConfig() {
        return mBannerManager.getConfig();
    }

    protected int realPosition(int position) {
        return BannerUtils.getRealPosition(position, mBannerPagerAdapter == null ? 0 : mBannerPagerAdapter.getRealCount());
    }

    // ---- settings ----

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mBannerPagerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        if (mBannerPagerAdapter != null) {
            mBannerPagerAdapter.onItemClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        getConfig().canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        getConfig().scrollStartX = leftRevealWidth;
        getConfig().scrollEndX = rightRevealWidth;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        getConfig().pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        getConfig().pageIndex = pageStyle;
        getConfig().scaleFactor = pageScale;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        getConfig().indicatorHelper.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        getConfig().indicatorHelper.normalSliderColor = normalColor;
        getConfig().indicatorHelper.checkedSliderColor = checkedColor;
        mIndicator.invalidate();
        return this;
    }

    // ---- data and pages ----

    /**
     * Shows the pages of the list with the settings made so far.
     */
    public void create(List<T> data) {
        if (mBannerPagerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        BannerConfig config = getConfig();
        mBannerPagerAdapter.dataList = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mBannerPagerAdapter.loop = config.canLoop;
        mBannerPagerAdapter.onItemClickListener = mOnPageClickListener;
        // Pages beside the current one show by their reveal width (plus the margin).
        RecyclerView pages = (RecyclerView) mViewPager.getChildAt(0);
        int left = config.scrollStartX == -1000 ? 0 : config.scrollStartX;
        int right = config.scrollEndX == -1000 ? 0 : config.scrollEndX;
        if (left > 0 || right > 0) {
            pages.setPadding(left + config.pageMargin, 0, right + config.pageMargin, 0);
            pages.setClipToPadding(false);
        }
        if (mBannerManager.marginTransformer != null) {
            mBannerManager.astPageTransformer.removeTransformer(mBannerManager.marginTransformer);
        }
        mBannerManager.marginTransformer = new MarginPageTransformer(config.pageMargin);
        mBannerManager.astPageTransformer.addTransformer(mBannerManager.marginTransformer);
        if (config.pageIndex == PageStyle.MULTI_PAGE_OVERLAP || config.pageIndex == PageStyle.MULTI_PAGE_SCALE) {
            mBannerManager.setPageTransformer(config.pageIndex == PageStyle.MULTI_PAGE_OVERLAP, config.scaleFactor);
        }
        mViewPager.setPageTransformer(mBannerManager.astPageTransformer);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mBannerPagerAdapter);
        int count = mBannerPagerAdapter.getRealCount();
        // A looping banner starts mid-way with the first item, so it can go both ways.
        int start = mBannerPagerAdapter.getItemCount() > count ? mBannerPagerAdapter.getItemCount() / 2 / count * count : 0;
        // Nothing turns the pages by itself in this stub, unlike BannerViewPager, which by default
        // plays a created banner automatically at a fixed interval.
        mViewPager.setCurrentItem(start, false);
        mIndicator.setPageCount(count);
        mIndicator.onPageScrolled(0, 0f);
    }

    public int getCurrentItem() {
        return realPosition(mViewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(current - realPosition(current) + item, smoothScroll);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
    }

    /**
     * One dot a page; the checked one jumps to the page or, in SMOOTH mode, slides with the swipe.
     */
    protected class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int pageCount;
        private int position;
        private float offset;

        IndicatorView(Context context) {
            super(context);
        }

        void setPageCount(int count) {
            pageCount = count;
            invalidate();
        }

        void onPageScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (pageCount <= 1) {
                return;
            }
            IndicatorOptions options = getConfig().indicatorHelper;
            float radius = getHeight() / 4f;
            float gap = radius * 4;
            float start = (getWidth() - gap * (pageCount - 1)) / 2f;
            float y = getHeight() / 2f;
            paint.setColor(options.normalSliderColor);
            for (int i = 0; i < pageCount; i++) {
                canvas.drawCircle(start + i * gap, y, radius, paint);
            }
            float checked = position;
            if (options.slideMode == com.zhpan.indicator.enums.IndicatorSlideMode.SMOOTH && position < pageCount - 1) {
                checked += offset;
            }
            paint.setColor(options.checkedSliderColor);
            canvas.drawCircle(start + checked * gap, y, radius, paint);
        }
    }
}
