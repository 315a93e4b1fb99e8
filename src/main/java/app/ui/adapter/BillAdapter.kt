/*
 * Shows bill records in a RecyclerView, one row per BillDetail. onCreateViewHolder inflates the
 * row and stores the parent's context in mContext, which onBindViewHolder later reads for string
 * resources. Binding fills two StringBuilders with HTML: sb ends up in numText and sb1 in
 * lotteryText, and both are rendered through Html.fromHtml. Rows with billType "5" first add one
 * line per entry in gameUserBills, and the row's own total is appended after those lines.
 */
package app.ui.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.enums.EnumHelper
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.BillDetail

class BillAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var mContext:Context
    /**
     * Read on every bind and by getItemCount; assigning a new list here does not notify the
     * RecyclerView.
     */
    var billDetails: List<BillDetail> = ArrayList()

    override fun getItemCount(): Int {
        return  billDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BillViewHolder
        val billDetail = billDetails[position]

        holder.nameText.text = billDetail.logContent

        val sb: StringBuilder = StringBuilder("")
        val sb1: StringBuilder = StringBuilder("")

        holder.timeText.text = billDetails[position].formattedLastUpdateTime
        when(billDetails[position].billMoneyType ){
            0 ->{
                holder.coinTypeText.text = "\u2003"+mContext.getString(R.string.game_recharge_reward_name)
                holder.obtainTypeText.text = "\u2003\u2003"+mContext.getString(R.string.game_output_reward_name)
            }
            1 ->{
                holder.coinTypeText.text = "\u2003娃娃币"
                holder.obtainTypeText.text = "\u2003\u2003娃娃"
            }
            // Type 2 has no obtain type label.
            2 ->{
                holder.coinTypeText.text = "\u2003\u2003"+mContext.getString(R.string.game_output_reward_name)
                holder.obtainTypeText.text = ""
            }
        }
        // billType is a String here, so it is compared with "5", not the number 5. Only these rows
        // list per-game entries before the totals, and only they show the lottery text.
        if(billDetails[position].billType.equals("5")){
            var game = billDetails[position]
            // Positive entries render as '+N (type name)' inside an orange font tag, and others as
            // the bare number. Each line ends with <br>, so the total starts on a new line.
            // Entries with billType 6 also add their logLotteryNum line to sb1.
            for (game in game.gameUserBills){
                if(game.logNum>0){
                    sb.append("<font color='#FF7E00'>+"+game.logNum+"\u2003"+"("+EnumHelper.getBillTypeName(game.billType)+")</font><br>")
                }else{
                    sb.append(game.logNum.toString())
                        .append("<br>")
                }
                if(game.billType==6){
                    sb1.append(game.logLotteryNum.toString()+"\u2003"+"("+EnumHelper.getBillTypeName(game.billType)+")<br>")
                }
            }


            holder.lotteryText.visibility = View.VISIBLE
        } else {
            holder.lotteryText.visibility = View.GONE
        }

        // The total goes after any sub-entry lines: logLotteryNum for type 0, logKnapsackNum for
        // type 1. Other types show only the sub-entry lines, if any.
        when(billDetails[position].billMoneyType ){
            0 ->{
                if(billDetails[position].logLotteryNum>0){
                    // Example: logLotteryNum 3 gives an orange '+3 (游戏获得)', while 0 or a negative
                    // value is appended as a plain number with no suffix.
                    sb1.append("<font color='#FF7E00'>+${billDetails[position].logLotteryNum}\u2003(游戏获得)</font>")
                }else{
                    sb1.append(billDetails[position].logLotteryNum.toString())
                }
                holder.lotteryText.text = Html.fromHtml(sb1.toString())
            }
            1 ->{
                if(billDetails[position].logKnapsackNum>0){
                    sb1.append("<font color='#FF7E00'>+${billDetails[position].logKnapsackNum}\u2003(游戏获得)</font>")
                }else{
                    sb1.append(billDetails[position].logKnapsackNum.toString())
                }
                holder.lotteryText.text = Html.fromHtml(sb1.toString())
            }
            else ->{
                // Other money types get only what the billType "5" loop put into sb1, which is
                // empty for any other row.
                holder.lotteryText.text = Html.fromHtml(sb1.toString())
            }
        }




        // Example: logNum 5 appends an orange '+5' with no suffix, while -2 appends '-2 (游戏消耗)' in
        // plain text. Zero takes the second branch.
        if(billDetails[position].logNum>0){
            sb.append("<font color='#FF7E00'>+${billDetails[position].logNum}</font>")
        }else{
            sb.append(billDetails[position].logNum.toString()+"\u2003(游戏消耗)")
        }


        holder.numText.text =  Html.fromHtml(sb.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set here because onBindViewHolder reads it, and binding only happens to holders that
        // this method created.
        mContext = parent.context
        return LayoutInflater.from(mContext).inflate(R.layout.adapter_bill, parent, false)
                .let { BillViewHolder(it) }
    }

    /**
     * Looks up the six row views once per inflated row, so each bind can reuse them.
     */
    class BillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val numText: TextView = itemView.findViewById(R.id.tv_num)
        val lotteryText:TextView = itemView.findViewById(R.id.tv_lottery)
        val timeText:TextView = itemView.findViewById(R.id.tv_time)
        val coinTypeText:TextView = itemView.findViewById(R.id.tv_coin_type)
        val obtainTypeText:TextView=itemView.findViewById(R.id.tv_obtain_type)

    }
}
