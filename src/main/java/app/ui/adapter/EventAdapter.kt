/*
 * Binds event records to list rows: a rounded Glide image, the title, the creation time, and a
 * line showing the start and end dates. mContext and options are lateinit and first set in
 * onCreateViewHolder, so binding a row before any holder exists would throw. Each bind attaches an
 * IndexOnlyClickListener that receives this adapter and the row position, and clickListener is the
 * public hook the host sets for those clicks.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.RoundedBitmapWithRectTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.EventDetail

class EventAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var clickListener: ItemClickCallback? = null
    lateinit var events: List<EventDetail>
    lateinit var mContext: Context
    /**
     * Reading this before the first onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var options: RequestOptions

    init {
        events = arrayListOf()
    }

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * The date line is built as the "活动时间：" prefix, then start, " ~ ", then end. The click
     * listener captures the position at bind time, so if the list changes without a rebind, the
     * row still carries its old index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EventViewHolder).let {
            val event = events[position]

            // 图片
            Glide.with(mContext)
                .load(event.activityImg)
                .apply(options)
                .into(it.icon)

            // 标题
            it.titleText.text = event.activityTitle

            // 时间
            it.timeText.text = event.formattedCreateTime.toString()

            // 时间范围
            it.dateRangeText.text = StringBuilder("活动时间：")
                .append(event.formattedStartDate)
                .append(" ~ ")
                .append(event.formattedEndDate)
                .toString()

            // 点击事件
            it.itemView.setOnClickListener(IndexOnlyClickListener(this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.adapter_event_list,
            parent,
            false
        )

        // Rebuilt for every created holder with the same settings: corner radius 20 and high load
        // priority.
        options = RequestOptions()
            .transform(RoundedBitmapWithRectTransform(20))
            .priority(Priority.HIGH)

        return EventViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    class EventViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var icon: AppCompatImageView = itemView.findViewById(R.id.iv_event_img)
        var titleText: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        var timeText: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        var dateRangeText: AppCompatTextView = itemView.findViewById(R.id.tv_start_end_time)
    }
}
