/*
 * Renders each ReplyInfo in replies as one line of styled text in a RecyclerView row.
 * onCreateViewHolder inflates the reply layout and saves the parent's context. onBindViewHolder
 * builds an HTML string from the reply, passes it through Html.fromHtml, and then attaches a click
 * listener built from this adapter and the bound position.
 */
package app.ui.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.ReplyInfo

class BadgeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var listener: ItemClickCallback? = null

    private lateinit var context: Context

    /**
     * Assigning a new list here does not notify the RecyclerView, so the caller must trigger the
     * refresh.
     */
    var replies: List<ReplyInfo> = ArrayList()

    class ReplyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 内容
        val replyContentView: AppCompatTextView = itemView.findViewById(R.id.tv_reply_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v: View = LayoutInflater.from(context)
                .inflate(R.layout.adapter_moment_comment_reply, parent, false)
        return ReplyViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val l = (holder as ReplyViewHolder)
        val reply = replies[position]

        val builder: StringBuilder = StringBuilder()
        // Type 2 names both users: userName "A", replytUserName "B" and replyContent "hi" give
        // grey "A", then " 回复 ", then grey "B", then "：hi". Any other type gives grey "A" followed
        // by "：hi".
        if (2 == reply.replytType) {
            builder.append("<font color='#999999'>")
            builder.append(reply.userName)
            builder.append("</font>")
            builder.append(" 回复 ")
            builder.append("<font color='#999999'>")
            builder.append(reply.replytUserName)
            builder.append("</font>")

        } else {
            builder.append("<font color='#999999'>")
            builder.append(reply.userName)
            builder.append("</font>")
        }
        builder.append("：")
        builder.append(reply.replyContent)
        l.replyContentView.text = Html.fromHtml(builder.toString())

        // The position is fixed when the row is bound and is passed with this adapter to
        // GuardedIndexClickListener.
        l.itemView.setOnClickListener(GuardedIndexClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return replies.size
    }
}
