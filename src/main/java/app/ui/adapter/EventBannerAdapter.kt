/*
 * Feeds EventDetail slides to a banner view, inflating home_page_event_adapter for every view type
 * and loading each item's suspensionImg into banner_image.
 */
package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.EventDetail
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class EventBannerAdapter(private val context: Context) : BaseBannerAdapter<EventDetail>() {

    /**
     * Created once and shared by every bind: RoundedBitmapTransform(18) at HIGH request priority.
     */
    private val roundRequestOptions = RequestOptions().transform(RoundedBitmapTransform(18))
        .priority(Priority.HIGH)

    override fun bindData(
        holder: BaseViewHolder<EventDetail>?,
        item: EventDetail?,
        position: Int,
        realPosition: Int
    ) {
        // A null holder or item throws NullPointerException because both are force-unwrapped.
        Glide.with(context).load(item!!.suspensionImg).apply(roundRequestOptions).into(holder!!.itemView.findViewById<ImageView>(
            R.id.banner_image))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.home_page_event_adapter
    }

}
