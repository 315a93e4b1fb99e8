/*
 * A RecyclerView adapter base for banner pages. Subclasses give the layout id and bind each item;
 * this class inflates the view, wraps it in a BannerViewHolder, and attaches a per-position click
 * listener. It maps each adapter position onto dataList through BannerUtils.getRealPosition.
 */
package banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import banner.util.BannerUtils;

import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for banner pages; when looping with more than one item it reports
 * a large virtual item count and maps positions back onto the data list.
 */
public abstract class BannerAdapter<T> extends RecyclerView.Adapter {
    /**
     * getItemCount reads this list's size on every call, so the RecyclerView sees changes only
     * after a notify call.
     */
    public List<T> dataList = new ArrayList<>();
    public BannerViewPager.OnPageClickListener onItemClickListener;
    /**
     * This takes effect only with at least two items.
     */
    public boolean loop;

    public BannerAdapter() {
    }

    public abstract void bindItem(BannerViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    public int getRealCount() {
        return dataList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        BannerUtils.getRealPosition(position, getRealCount());
        // Every position reports view type 0, so getLayoutId always receives 0.
        return 0;
    }

    @Override
    public final int getItemCount() {
        if (loop) {
            // E.g. five items give 1000 positions, one item gives 1, and an empty list gives 0.
            return getRealCount() > 1 ? 1000 : getRealCount();
        } else {
            return getRealCount();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BannerViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder<T> bannerViewHolder = (BannerViewHolder<T>) holder;
        final int realPosition = BannerUtils.getRealPosition(position, getRealCount());
        // The listener keeps the raw adapter position and maps it only when clicked.
        holder.itemView.setOnClickListener(new BannerItemClickListener(this, position));
        // bindItem receives the mapped index and the real data count, e.g. 5, never the 1000
        // virtual count.
        bindItem(bannerViewHolder, dataList.get(realPosition), realPosition, getRealCount());
    }
}
