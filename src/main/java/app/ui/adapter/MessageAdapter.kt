package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MessageData
import com.melvilia.toparcade.tools.DateUtils

class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var mContext: Context
    lateinit var recyclerViewClickListener: ItemClickCallback
    /**
     * Counts above this show as "99+".
     */
    val maxBadgeCount:Int = 99

    var messages: List<MessageData.ActivityMessage.FirstMessage> = ArrayList()

    /**
     * Only rows with messageEnumType 0 show this count.
     */
    var unreadCount:Int=0

    fun setSysHeader(messages: List<MessageData.ActivityMessage.FirstMessage>, unreadCount: Int) {
        this.messages = messages
        this.unreadCount = unreadCount
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MessageViewHolder
        // Defaults for types other than 0 and 1: no type name, no icon, and the content is hidden.
        var typeName = ""
        var type: Drawable? = null
        val firstMessage = messages[position]
        val content:String
        val timeString: String
        if (firstMessage.messageEnumType == 0) {
            content = firstMessage.logContent
            typeName = "系统消息"
            // !! throws if the drawable can't be loaded.
            type = mContext.getDrawable(R.mipmap.message_sys_msg_bg)!!
            if(unreadCount > 0) {
                // For example, 150 shows "99+" at 8sp and 42 shows "42" at 12sp. The smaller size
                // fits the longer text.
                if(unreadCount > maxBadgeCount) {
                    holder.unreadText.text = "99+"
                    holder.unreadText.textSize = 8f
                } else {
                    holder.unreadText.text = unreadCount.toString()
                    holder.unreadText.textSize = 12f
                }
                holder.unreadText.visibility = View.VISIBLE
            } else {
                // Set every time, because a recycled view may still show a badge from an earlier
                // row.
                holder.unreadText.visibility = View.GONE
            }
        } else if (firstMessage.messageEnumType == 1){
            content = firstMessage.activityTitle
            typeName = "活动消息"
            type = mContext.getDrawable(R.mipmap.message_sys_activity_bg)!!
            holder.unreadText.visibility = View.GONE
        } else {
            content = ""
        }
        timeString = DateUtils.getDateToString(firstMessage.createTime).toString()
        // A null type clears any icon left from a recycled row.
        holder.typeIcon.background = type
        holder.typeText.text = typeName
        // TextUtils.isEmpty treats null and "" alike, so both hide the view.
        if(TextUtils.isEmpty(content)) {
            holder.contentText.visibility = View.GONE
        } else {
            holder.contentText.text = content
            holder.contentText.visibility = View.VISIBLE
        }
        if(TextUtils.isEmpty(timeString)) {
            holder.timeText.visibility = View.GONE
        } else {
            holder.timeText.text = timeString
            holder.timeText.visibility = View.VISIBLE
        }
        // The click reports the message type, not the row position.
        holder.itemView.setOnClickListener(MessageClickListener(this, firstMessage))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message, parent, false)
        return MessageViewHolder(view)
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeIcon: AppCompatImageView = itemView.findViewById(R.id.iv_msg_type)
        val typeText: AppCompatTextView = itemView.findViewById(R.id.tv_msg_type)
        val contentText: AppCompatTextView = itemView.findViewById(R.id.tv_msg_content)
        val timeText: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val unreadText: AppCompatTextView = itemView.findViewById(R.id.tv_unread)
    }
}
