/*
 * Shows a list of FeedbackReply items in a RecyclerView, one row per reply with its formatted
 * time, its text and a type label. Callers fill replies directly, and onCreateViewHolder stores
 * the parent's context before inflating the row layout.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.FeedbackReply

class FeedbackReplyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private lateinit var context: Context
    /**
     * Rows are read straight from this list, so after changing it the caller must notify the
     * adapter itself.
     */
    var replies: MutableList<FeedbackReply> = ArrayList()

    override fun getItemCount(): Int {
        return replies.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder

        holder = holder as FeedbackReplyViewHolder
        val reply = replies[position]
        holder.timeView.setText(reply.formattedReplyTime)
        holder.contentView.setText(reply.replyInfo)
        // A user type equal to "0" is labelled as a customer-service reply; any other value, null
        // included, is labelled as a follow-up question.
        holder.typeView.setText(if (TextUtils.equals(reply.getUserType(), "0")) "客服反馈" else "追加提问")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_feedback_detail_reply, parent, false)
        return FeedbackReplyViewHolder(view)
    }

    internal class FeedbackReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeView: AppCompatTextView = itemView.findViewById(R.id.tv_type)
        val contentView: AppCompatTextView = itemView.findViewById(R.id.tv_content)
        val timeView: AppCompatTextView = itemView.findViewById(R.id.tv_time)
    }
}
