/*
 * Shows daily missions in a RecyclerView. Each row gets a rounded image loaded through Glide, a
 * title, a count of progress against target, a read-only seek bar and a done or not-done label.
 * onCreateViewHolder sets mContext and the shared Glide options, and onBindViewHolder reads both,
 * so a holder must be created before any row is bound. Rows read missions by position at bind
 * time, so after replacing the list the caller must call a RecyclerView notify method to refresh
 * what is shown.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.RoundedBitmapWithRectTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.DailyMissionDetail

class DailyMissionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list from init, so getItemCount returns 0 until the host assigns a real
     * list.
     */
    lateinit var missions: List<DailyMissionDetail>
    lateinit var mContext: Context
    /**
     * Rebuilt with the same settings on every onCreateViewHolder call, so all rows load with
     * corner radius 20 and high priority.
     */
    private var options = RequestOptions()

    init {
        missions = arrayListOf()
    }

    override fun getItemCount(): Int {
        return missions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DailyMissionViewHolder).let {
            val missionDetail = missions[position]

            // 图片
            Glide.with(mContext)
                .load(missionDetail.taskImg)
                .apply(options)
                .into(it.icon)

            // 标题
            it.titleText.text = missionDetail.title

            it.progressText.text = "${missionDetail.taskProcess}/${missionDetail.target}"

            // The whole-number percent of target reached, truncated: 3 of 4 gives 3f/4f*100 = 75.
            // Float division keeps 3/4 from becoming 0. A target of 0 gives Infinity or NaN, which
            // toInt turns into Int.MAX_VALUE or 0.
            val progress = (missionDetail.taskProcess.toFloat() / missionDetail.target.toFloat() * 100).toInt()
            it.progressBar.progress = progress

            // Tests the value the bar actually holds rather than the computed number, so the row
            // shows as finished only when the bar reports exactly 100.
            if (it.progressBar.progress == 100) {
                it.statusText.text = "已完成"
                it.statusText.setTextColor(mContext.getColor(R.color.yellow_ff77))
            }
            else {
                it.statusText.text = "未完成"
                it.statusText.setTextColor(mContext.getColor(R.color.text_color9))
            }
        }
    }

    /**
     * Keeps the parent's context for the Glide calls and color lookups that onBindViewHolder makes
     * later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.adapter_daily_mission,
            parent,
            false
        )

        options = RequestOptions()
            .transform(RoundedBitmapWithRectTransform(20))
            .priority(Priority.HIGH)

        return DailyMissionViewHolder(view)
    }

    class DailyMissionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var icon: AppCompatImageView = itemView.findViewById(R.id.iv)
        var titleText: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        var progressText: AppCompatTextView = itemView.findViewById(R.id.tv_process)
        var statusText: AppCompatTextView = itemView.findViewById(R.id.tv_status)
        var progressBar: AppCompatSeekBar = itemView.findViewById(R.id.seekBar)

        init {
            // Disabled so the user cannot drag the bar; it only displays progress.
            progressBar.isEnabled = false
        }
    }
}
