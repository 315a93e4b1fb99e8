/*
 * Binds a list of moment comments to rows. Each row shows the author name, time, text, noble and
 * VIP decorations, and a nested non-scrolling list of replies. Every ViewHolder owns its own
 * BadgeAdapter for replies. Clicking a reply goes through the holder's replyCallback, which
 * onBindViewHolder copies from the adapter's replyListener. Clicking the whole row goes to a
 * MomentCommentClickListener built with this adapter and the comment.
 */
package com.melvilia.toparcade.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.adapter.BadgeAdapter
import app.ui.adapter.MomentCommentClickListener
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MomentComment
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.ui.view.VipFontTextView

class MomentCommentAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder from the parent view, so reading it before any holder has
     * been created throws.
     */
    lateinit var context: Context
    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var comments: List<MomentComment> = mutableListOf()
    /**
     * Must be set before the first bind, because onBindViewHolder reads it with !!.
     */
    var replyListener: ItemClickCallback.ReplyCallback? = null

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        val viewHolder = (holder as ViewHolder)
        val comment = comments[position]

        viewHolder.userName.text = comment.getName()
        viewHolder.timeText.text = comment.getCreateTimeText()
        viewHolder.contentText.text = comment.getCommentContent()
        GeneralUserView.setNobleWithoutWing(comment.getWhetherNoblePlayer().toString(), comment.userImg, viewHolder.userIcon, viewHolder.nobleCorner, viewHolder.nobleCrown)
        GeneralUserView.setVipLevel(comment.getLevelId().toString(), viewHolder.levelText)
        GeneralUserView.setNobleDynamicLableThings(comment.getWhetherNoblePlayer().toString(), comment.getSignDynamicImg(), viewHolder.labelImage)

        // Holders are recycled, so both branches set visibility. The else branch hides a reply
        // list that may still show a previous comment's replies.
        if (comment.getReplyInfos() != null) {
            viewHolder.replyAdapter.replies = comment.getReplyInfos()
            viewHolder.replyAdapter.notifyDataSetChanged()
            viewHolder.replyRecycler.visibility = View.VISIBLE
        } else {
            viewHolder.replyRecycler.visibility = View.GONE
        }

        // Copied on every bind, so a recycled holder always reports replies to the current
        // listener.
        viewHolder.replyCallback = replyListener!!
        viewHolder.itemView.setOnClickListener(MomentCommentClickListener(this, comment))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val resource = LayoutInflater.from(context).inflate(R.layout.adapter_moment_comment, parent, false)
        val viewHolder = ViewHolder(resource)
        return viewHolder
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var userName = itemView.findViewById<AppCompatTextView>(R.id.tv_user_name)
        var timeText = itemView.findViewById<AppCompatTextView>(R.id.tv_time)
        var contentText = itemView.findViewById<AppCompatTextView>(R.id.tv_content)
        var replyRecycler = itemView.findViewById<RecyclerView>(R.id.recyclerView_reply)
        var replyAdapter = BadgeAdapter()
        var replyCallback: ItemClickCallback.ReplyCallback? = null
        var userIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_user_icon)
        var nobleCrown = itemView.findViewById<AppCompatImageView>(R.id.tv_noble_crown)
        var nobleCorner = itemView.findViewById<AppCompatImageView>(R.id.tv_noble_corner)
        var labelImage = itemView.findViewById<AppCompatImageView>(R.id.iv_lable_img)
        var levelText = itemView.findViewById<VipFontTextView>(R.id.tv_level)

        init {
            val context = itemView.context
            // A vertical LinearLayoutManager that refuses vertical scrolling, so the reply list
            // never scrolls on its own inside the outer list.
            replyRecycler.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            replyRecycler.adapter = replyAdapter
            val color = ContextCompat.getColor(context, R.color.content_text_bg)
            // Each holder creates a new GradientDrawable, stores it in the shared
            // DrawableHolder.drawable and sets it as its background. The eight equal radii round
            // all four corners by 20 pixels.
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable!!.setColor(color)
            DrawableHolder.drawable!!.cornerRadii = floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f)
            replyRecycler.setBackground(DrawableHolder.drawable)
            // Looks up the reply by position in the holder's current replies when the click
            // happens. The safe call ignores clicks on a holder that has not been bound yet.
            replyAdapter.listener = (object : ItemClickCallback {
                override fun onItemClick(v: View, position: Int) {
                    val reply = replyAdapter.replies!![position]
                    replyCallback?.onReply(reply)
                }
            })
        }
    }
}
