// Stand-in for BannerViewPager 3.x (not served): the banner's page adapter, built on the app tree's banner.BannerAdapter.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import banner.BannerAdapter;
import banner.BannerViewHolder;

public abstract class BaseBannerAdapter<T> extends BannerAdapter<T> {
    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @Override
    public final void bindItem(BannerViewHolder<T> holder, T data, int position, int pageSize) {
        bindData((BaseViewHolder<T>) holder, data, position, pageSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<T>(view);
    }
}
