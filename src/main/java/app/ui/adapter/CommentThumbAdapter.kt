/*
 * Binds comment and thumb messages into rows. setData swaps the list in and rebinds everything.
 * onCreateViewHolder stores the parent's context and builds the Glide options, and
 * onBindViewHolder uses both, so binding depends on a holder having been created first. Each row
 * shows the VIP level, the avatar with noble decorations, the label image, the comment, the
 * formatted time and the name. It then shows either the first moment picture or the moment text.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData
import com.melvilia.toparcade.tools.DateUtils
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.ui.view.VipFontTextView
import java.util.ArrayList

/**
 * Shows comment and thumb messages. Clicks on the whole row and on the user icon go to
 * clickListener with the tapped view and the row's position.
 */
class CommentThumbAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is assigned in onCreateViewHolder. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    @JvmField
    var clickListener: ItemClickCallback? = null

    /**
     * setData assigns the caller's list directly with no copy, so later changes to that list show
     * up on the next rebind.
     */
    var items: List<MessageThumbAndCommentData> = ArrayList()
    /**
     * Stays null until the first onCreateViewHolder. While it is null, the ?.run in binding skips
     * the picture load.
     */
    private var requestOptions: RequestOptions? = null

    override fun getItemCount(): Int {
        return items.size
    }

    // Replace the contents of a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThumbViewHolder
        // position must be within items, or get throws IndexOutOfBoundsException.
        val data = items[position]
        // set vip level
        GeneralUserView.setVipLevel(data.levelId.toString(), holder.levelText)
        GeneralUserView.setNobleWithoutWing(
            data.whetherNoblePlayer.toString(),
            data.userImg,
            holder.userIconImage,
            holder.nobleCornerImage,
            holder.nobleCrownImage
        )
        // dynamic label img
        GeneralUserView.setNobleDynamicLableThings(
            data.whetherNoblePlayer.toString(),
            data.signDynamicImg,
            holder.labelImage)
        // content
        holder.contentText.text = data.commentContent
        holder.timeText.text = DateUtils.getDateToString(data.createTime)
        // name
        holder.nameText.text = data.name
        // pic or moment content
        if (data.momentPicList.size > 0) {
            // Only the first picture is loaded. With three pictures, index 0 is shown and the rest
            // are ignored.
            requestOptions?.run {
                Glide.with(mContext).load(data.momentPicList[0]).apply(this).into(holder.picImage)
            }
            // Both views are set in each branch because holders are reused. Otherwise a recycled
            // row could keep the picture or text of an earlier message.
            holder.momentContentText.visibility = View.GONE
            holder.picImage.visibility = View.VISIBLE
        } else {
            // The moment text is written only in this branch. In the picture branch the text view
            // is hidden, so its stale text never shows.
            holder.picImage.visibility = View.GONE
            holder.momentContentText.visibility = View.VISIBLE
            holder.momentContentText.text = data.momentContent
        }
        // listener
        holder.itemView.setOnClickListener(HolderItemClickListener(this, holder))
        holder.userIconLayout.setOnClickListener(SecondaryHolderClickListener(this, holder))
    }

    fun setData(data: List<MessageThumbAndCommentData>) {
        items = data
        notifyDataSetChanged()
    }

    // Inflate a layout from XML and return the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Refreshed from the parent each time a holder is created, which is what makes mContext
        // usable in binding.
        mContext = parent.context
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_comment_thumb, parent, false)
        // Rebuilt, with a rounding transform and high priority, each time a holder is created,
        // overwriting the earlier options.
        requestOptions = RequestOptions().transform(RoundedBitmapTransform(8)).priority(Priority.HIGH)
        return ThumbViewHolder(view)
    }

    /**
     * Looks up all row views once when the holder is created, so binding needs no findViewById
     * calls.
     */
    class ThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userIconLayout: RelativeLayout = itemView.findViewById(R.id.rl_user_icon)
        val levelText: VipFontTextView = itemView.findViewById(R.id.tv_level)
        val userIconImage: AppCompatImageView = itemView.findViewById(R.id.iv_user_icon)
        val nobleCornerImage: AppCompatImageView = itemView.findViewById(R.id.iv_noble_corner)
        val nobleCrownImage: AppCompatImageView = itemView.findViewById(R.id.iv_noble_crown)
        val labelImage: AppCompatImageView = itemView.findViewById(R.id.iv_lable_img)
        val nameText: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val contentText: AppCompatTextView = itemView.findViewById(R.id.tv_content)
        val timeText: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val momentContentText: AppCompatTextView = itemView.findViewById(R.id.tv_moment_content)
        val picImage: AppCompatImageView = itemView.findViewById(R.id.iv_pic)
    }
}
