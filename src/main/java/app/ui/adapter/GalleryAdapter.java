/*
 * Shows picked image Uris in a list, with a trailing empty add slot until maxCount images are
 * held. getItemCount sizes the list from uris and maxCount, onCreateViewHolder inflates
 * item_gallery, and onBindViewHolder loads each Uri's bitmap and wires the delete and image clicks
 * by position. uris and listener are public and are not assigned in this class, so callers set
 * them.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.tools.BitMapHelper;

import java.util.List;

/**
 * 图片列表的adapter，未满时末尾留一个添加位
 */
public class GalleryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Uri> uris;
    public int maxCount;   // 最大添加数量
    public interface OnGalleryListener {
        void onAddClick();
        void delete(int position);
    }
    public OnGalleryListener listener;
    public GalleryAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // A null or empty uris still yields one item, the add slot.
        if (uris == null || uris.size() == 0) {
            return 1;
        }
        // With maxCount 3, two uris give 3 items (two images plus the add slot), while three or
        // more give 3, so uris past maxCount are never shown.
        if (uris.size() < maxCount) {
            return uris.size() + 1;
        }
        return maxCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GalleryViewHolder myViewHolder = (GalleryViewHolder) holder;
        int size = uris == null ? 0 : uris.size();
        // Positions below the uri count show a bitmap with a visible delete icon. The slot after
        // them is the add slot, with no bitmap and a hidden delete icon.
        if (position < size || position > maxCount - 1) {
            myViewHolder.image.setImageBitmap(BitMapHelper.getBitmapFromUri(context, uris.get(position)));
            myViewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.image.setImageBitmap(null);
            myViewHolder.deleteButton.setVisibility(View.INVISIBLE);
        }
        // Both click listeners are set on every slot, including the add slot, and each gets this
        // adapter and the bound position.
        myViewHolder.deleteButton.setOnClickListener(new DeleteItemListener(this, position));
        myViewHolder.image.setOnClickListener(new LoadMoreListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.im_show_gallery);
            deleteButton = itemView.findViewById(R.id.iv_del);
        }
    }
}
