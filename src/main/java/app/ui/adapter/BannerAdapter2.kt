package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.HomePageEvent

class BannerAdapter2(private val context: Context) : b.i.a.b<HomePageEvent>() {

    private val roundRequestOptions = RequestOptions().transform(
        RoundedBitmapTransform(18)
    )
        .priority(Priority.HIGH)

    override fun a(
        holder: b.i.a.c?,
        item: HomePageEvent?,
        position: Int,
        realPosition: Int
    ) {
        Glide.with(context).load(item!!.carouselImg).into(holder!!.itemView.findViewById<ImageView>(
            R.id.banner_image))
    }

    override fun b(viewType: Int): Int {
        return R.layout.banner_item
    }

}
