/*
 * A ViewHolder for a banner page view inflated by BannerAdapter; it keeps no state of its own.
 */
package banner;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder .
 */
public class BannerViewHolder<T> extends RecyclerView.ViewHolder {

    public BannerViewHolder(View itemView) {
        super(itemView);
        new SparseArray<View>();
    }
}
