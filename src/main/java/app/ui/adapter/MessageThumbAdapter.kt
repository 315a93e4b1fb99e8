/*
 * Lists thumb-up messages. Each row shows the user with a VIP level and noble decorations, the
 * fixed text "赞了你的动态", a formatted time, and either the first picture of the liked moment or its
 * text. onCreateViewHolder inflates the row and rebuilds the Glide options, and onBindViewHolder
 * relies on those options and on the context saved there. Taps on the row and on the avatar go to
 * separate listeners, each built from this adapter and the holder.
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
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData
import com.melvilia.toparcade.tools.DateUtils
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.ui.view.VipFontTextView

class MessageThumbAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var listener: ItemClickCallback? = null

    private lateinit var mContext: Context

    /**
     * Assigning a new list here does not notify the RecyclerView.
     */
    var messages: List<MessageThumbAndCommentData> = ArrayList()

    /**
     * This is set in onCreateViewHolder, which RecyclerView calls before binding a new holder, so
     * it is non-null by the time a bind loads images.
     */
    private var requestOptions: com.bumptech.glide.request.RequestOptions? = null

    class MessageViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 内容
        val contentView: AppCompatTextView = itemView.findViewById(R.id.tv_content)

        // 昵称
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_name)

        // 时间
        val timeView: AppCompatTextView = itemView.findViewById(R.id.tv_time)

        // 动态内容
        val momentContentView: AppCompatTextView = itemView.findViewById(R.id.tv_moment_content)

        // vip等级
        val levelView: VipFontTextView = itemView.findViewById(R.id.tv_level)

        // 动态标签
        val labelImageView: AppCompatImageView = itemView.findViewById(R.id.iv_lable_img)

        // 动态图片
        val picView: AppCompatImageView = itemView.findViewById(R.id.iv_pic)

        val nobleCornerView: AppCompatImageView = itemView.findViewById(R.id.iv_noble_corner) //贵族魂牌

        val userIconView: AppCompatImageView = itemView.findViewById(R.id.iv_user_icon) // 用户图标

        val nobleCrownView: AppCompatImageView = itemView.findViewById(R.id.iv_noble_crown) // 贵族

        val userIconLayout: RelativeLayout = itemView.findViewById(R.id.rl_user_icon) // 用户图标
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val v: View = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_comment_thumb, parent, false)
        // The options are rebuilt on every holder creation with the same settings, and the latest
        // build replaces the earlier one.
        requestOptions = com.bumptech.glide.request.RequestOptions()
                .transform(RoundedBitmapTransform(8))
                .priority(com.bumptech.glide.Priority.HIGH)
        return MessageViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val l = (holder as MessageViewHolder)
        val message = messages[position]
        // 用户等级和VIP
        GeneralUserView.setVipLevel(message.levelId.toString(), l.levelView)
        // 用户头像添加边框
        GeneralUserView.setNobleWithoutWing(message.whetherNoblePlayer.toString(), message.userImg, l.userIconView, l.nobleCornerView, l.nobleCrownView)
        // 贵族动态标签
        GeneralUserView.setNobleDynamicLableThings(message.whetherNoblePlayer.toString(), message.signDynamicImg, l.labelImageView)
        l.contentView.text = "赞了你的动态"
        l.timeView.text = DateUtils.getDateToString(message.createTime)
        l.nameView.text = message.name
        // Only the first picture is loaded. When the moment has pictures, its text is hidden;
        // otherwise the text is shown and the image is hidden. Both branches set both visibilities
        // because holders are recycled.
        if (message.momentPicList.isNotEmpty()) {
            if (requestOptions != null) {
                com.bumptech.glide.Glide.with(mContext)
                        .load(message.momentPicList[0])
                        .apply(requestOptions!!)
                        .into(l.picView)
            }
            l.momentContentView.visibility = View.GONE
            l.picView.visibility = View.VISIBLE
        } else {
            l.picView.visibility = View.GONE
            l.momentContentView.visibility = View.VISIBLE
            l.momentContentView.text = message.momentContent
        }

        // 整个item的点击监听
        l.itemView.setOnClickListener(HolderTapClickListener(this, l))

        // The avatar area gets its own listener, separate from the row's, built from this adapter
        // and the holder rather than a fixed position.
        l.userIconLayout.setOnClickListener(ViewHolderTapListener(this, l))
    }

    override fun getItemCount(): Int {
        return messages.size
    }
}
