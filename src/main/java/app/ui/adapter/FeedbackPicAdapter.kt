/*
 * Binds each url in urls to an image cell and loads it through Glide with a rounded-corner
 * transform and high priority.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.R
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions

/**
 * Shows feedback images from urls. Tapping one hands the whole list and the tapped index to
 * the photo viewer.
 */
class FeedbackPicAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var mContext: Context

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before it binds the new holder, and then
     * reused by every bind.
     */
    lateinit var options: RequestOptions

    /**
     * The row count and binding both read this list directly. After it changes, the adapter must
     * be notified before the rows refresh.
     */
    var urls: ArrayList<String> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val picViewHolder: PicViewHolder = holder as PicViewHolder

        Glide.with(mContext).load(urls[position])
            .apply(this.options)
            .into(picViewHolder.crownImage)

        // A fresh listener replaces the one a recycled cell kept from its previous position, so a
        // tap reports the current position.
        picViewHolder.crownImage.setOnClickListener(PhotoViewClickListener(this, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_feedback_detail_pic, parent, false)

        // Rebuilt with the same settings each time a holder is created: a RoundedBitmapTransform
        // with 12 and high load priority.
        this.options =
            RequestOptions()
                .transform(RoundedBitmapTransform(12))
                .priority(Priority.HIGH)

        return PicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return urls.size
    }

    class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var crownImage: ImageView = itemView.findViewById(R.id.iv_crown)
    }
}
