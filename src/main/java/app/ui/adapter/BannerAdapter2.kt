/*
 * Shows a banner carousel of HomePageEvent slides; the banner library calls getLayoutId to inflate
 * banner_item for every view type, then bindData loads each event's carouselImg into that slide's
 * banner_image.
 */
package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.HomePageEvent
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter2(private val context: Context) : BaseBannerAdapter<HomePageEvent>() {

    /**
     * Built once per adapter and applied to every load, so each slide reuses
     * RoundedBitmapTransform(18) with HIGH priority.
     */
    private val roundRequestOptions = RequestOptions().transform(
        RoundedBitmapTransform(18)
    )
        .priority(Priority.HIGH)

    override fun bindData(
        holder: BaseViewHolder<HomePageEvent>?,
        item: HomePageEvent?,
        position: Int,
        realPosition: Int
    ) {
        // Holder and item are force-unwrapped, so a null from the banner library throws
        // NullPointerException here.
        Glide.with(context).load(item!!.carouselImg).apply(roundRequestOptions).into(holder!!.itemView.findViewById<ImageView>(
            R.id.banner_image))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_item
    }

}
