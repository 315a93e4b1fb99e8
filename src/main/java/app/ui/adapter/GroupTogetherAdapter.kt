/*
 * Lists GroupTogetherRecord entries, one row each, filling a title, a coin line and a time from
 * format templates supplied by the layout. The status code picks the status label and decides
 * whether gift coins count: only codes 1 and 2 add giftCoin to the coins shown. update swaps in a
 * new list and redraws every row.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.GroupTogetherRecord

class GroupTogetherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var records: MutableList<GroupTogetherRecord> = mutableListOf()

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.getContext()
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.adapter_group_together_record, parent, false)
        val viewHolder = GroupTogetherViewHolder(inflate)
        return viewHolder
    }

    override fun getItemCount(): Int = records.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GroupTogetherViewHolder
        val groupTogetherRecord = records[position]
        // Starts from getCoins, and only a success status adds giftCoin. For example, getCoins 10,
        // giftCoin 5 and status "2" show 15, while status "0" shows 10.
        var coin = groupTogetherRecord.getCoins
        val status = when (groupTogetherRecord.collageStatus) {
            "0" -> {
                "拼团中"
            }
            "1","2" -> {
                coin += groupTogetherRecord.giftCoin
                "拼团成功"
            }
            else -> "拼团失败"
        }
        // The template takes its arguments in this order: consumeMoney, collageNum, then the
        // status label.
        viewHolder.title.text = String.format(
            viewHolder.titleFormat,
            groupTogetherRecord.consumeMoney.toString(),
            groupTogetherRecord.collageNum.toString(),
            status
        )
        viewHolder.content.text = String.format(viewHolder.contentFormat, coin.toString())
        viewHolder.time.text = groupTogetherRecord.createTimeText

    }

    fun update(dataList: MutableList<GroupTogetherRecord>) {
        // Keeps the caller's list itself, not a copy, and redraws all rows rather than diffing
        // them.
        records = dataList
        notifyDataSetChanged()
    }

    class GroupTogetherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title = itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        var content = itemView.findViewById<AppCompatTextView>(R.id.tv_content)
        var time = itemView.findViewById<AppCompatTextView>(R.id.tv_time)

        // The layout's initial texts are the format templates; kept so a recycled holder formats from them again
        val titleFormat = title.text as String
        val contentFormat = content.text as String
    }
}
