/*
 * Lists user feedback tickets. Each row shows the problem type and machine name mapped through
 * EnumHelper, a status label decoded from a code string, an unread dot, and the feedback time. Row
 * clicks go to ListHolderClickListener, which receives the adapter and the holder itself rather
 * than a fixed position. onCreateViewHolder stores the parent's context in context, but binding
 * never reads it.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.enums.EnumHelper
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.FeedBackDetail
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.ui.view.ShapeLinearLayout

class FeedbackAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var feedbacks: List<FeedBackDetail>
    @JvmField
    var clickListener: ItemClickCallback? = null
    lateinit var context: Context

    init {
        feedbacks = arrayListOf()
    }

    override fun getItemCount(): Int {
        return feedbacks.size
    }

    /**
     * Status is compared as a string: "0" shows pending, "1" in progress and "2" closed, and any
     * other value, null included, leaves the label empty. The dot is shown only when isReadNum is
     * above 0. Otherwise it is set to GONE, so it takes no space in the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeedbackViewHolder).also {
            val feedback = feedbacks[position]

            // Logs the raw problem type for every row that is bound.
            Logger.d(feedback.problemType)

            // 问题类型
            it.typeText.text = "问题类型：" + EnumHelper.getFeedBackTypeName(feedback.problemType)
            // 机台名称
            it.nameText.text = EnumHelper.getFeedBackMachineName(feedback.mtype)
            // 状态
            it.statusText.text =
                if ("0" == feedback.status) "待处理"
                else if ("1" == feedback.status) "处理中"
                else if ("2" == feedback.status) "已结单"
                else ""

            // 新消息数 > 0，显示小红点
            it.unreadText.visibility = if (feedback.isReadNum > 0) View.VISIBLE else View.GONE

            // 反馈时间
            it.timeText.text = feedback.formattedFeedbackTime

            // 点击事件
            it.rootLayout.setOnClickListener(ListHolderClickListener(this, it))
        }
    }

    /**
     * Saves the parent's context in the public context field before inflating the row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(
            R.layout.adapter_feedback_list,
            parent,
            false
        )

        return FeedbackViewHolder(view)
    }

    class FeedbackViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var typeText: TextView = itemView.findViewById(R.id.tv_type)
        var unreadText: TextView = itemView.findViewById(R.id.tv_unread_num)
        var nameText: TextView = itemView.findViewById(R.id.tv_name)
        var statusText: TextView = itemView.findViewById(R.id.tv_status)
        var timeText: TextView = itemView.findViewById(R.id.tv_time)
        /**
         * The row's root layout is the view that receives the click listener.
         */
        var rootLayout: ShapeLinearLayout = itemView.findViewById(R.id.ll_all)
    }
}
