/*
 * Shows chat lines in a RecyclerView, one row per ChatInfo held in chatInfos. addChatInfo appends
 * an entry and asks for a full rebind. onCreateViewHolder inflates the row layout with the
 * constructor context. onBindViewHolder then fills the avatar, noble crown, message text and VIP
 * badge from the entry at that position.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.ChatInfo
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.Logger
import java.util.ArrayList

class ChatAdapter(context: Context, dataSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private var mContext: Context = context
    /**
     * The reference is volatile, so a list assigned on another thread is seen when binding.
     * addChatInfo changes the contents of whatever list is held at the time.
     */
    @Volatile
    var chatInfos: MutableList<ChatInfo> = ArrayList()

    override fun getItemCount(): Int {
        return chatInfos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ChatViewHolder, so this cast holds for every holder this
        // adapter makes.
        holder as ChatViewHolder
        Logger.d("onBindViewHolder() position=$position mChatInfo.size=${chatInfos.size}")
        if (position <= chatInfos.size) {
            chatInfos[position].run {
                //头像加载的处理
                GeneralUserView.setNobleWithoutWing(
                    whetherNoblePlayer.toString(),
                    userImg,
                    holder.userIconImage,
                    holder.nobleCornerImage,
                    holder.nobleCrownImage
                )
                // Runs after setNobleWithoutWing, so this choice is what the crown shows. A value
                // of 0 hides it and any other value shows it.
                if (whetherNoblePlayer == 0) {
                    holder.nobleCrownImage.visibility = View.GONE
                } else {
                    holder.nobleCrownImage.visibility = View.VISIBLE
                }

                // The content gets a space and a full-width colon in front, so "hi" shows as "
                // ：hi".
                holder.nameContentText.text = " ："+ chatContent

                holder.levelText.text = "VIP$levelNum"
                // The badge text is set even when it is hidden. For example, levelNum 3 shows
                // "VIP3", and 0 hides the badge.
                if (levelNum == 0) {
                    holder.levelText.visibility = View.GONE
                } else {
                    holder.levelText.visibility = View.VISIBLE
                }
            }
        }
    }

    fun addChatInfo(chatInfo: ChatInfo) {
        // setTime(6) is applied before the entry is stored, so the entry already carries that
        // value when it is bound.
        chatInfo.setTime(6)
        chatInfos.add(chatInfo)
        // Rebinds every row, not just the appended one. Like any RecyclerView notify call, it
        // belongs on the main thread.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_chat, parent, false)
        return ChatViewHolder(view)
    }
    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nobleCrownImage: AppCompatImageView = itemView.findViewById(R.id.iv_noble_crown)
        val userIconImage: AppCompatImageView = itemView.findViewById(R.id.iv_user_icon)
        val nobleCornerImage: AppCompatImageView = itemView.findViewById(R.id.tv_noble_corner)
        val nameContentText: AppCompatTextView = itemView.findViewById(R.id.tv_name_content)
        val levelText: AppCompatTextView = itemView.findViewById(R.id.tv_level)

        /**
         * The badge background is built once per holder, not on every bind, and rebinding never
         * replaces it.
         */
        init {
            levelText.background = DrawableHolder.instance.getRoundDrawable(GradientDrawable(), 100f, itemView.context, R.color.yellow_ff7)
        }
    }


}
