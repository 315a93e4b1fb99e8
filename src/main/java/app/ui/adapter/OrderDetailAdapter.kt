/*
 * Lists orders in a RecyclerView. onCreateViewHolder inflates adater_bag_order_list and keeps the
 * parent's context, and onBindViewHolder writes the order number, goods count, creation time and
 * shipping status of each OrderDetail into its row. It also attaches a click listener to the row
 * container.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.OrderDetail
import com.melvilia.toparcade.ui.view.ShapeLinearLayout

class OrderDetailAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var orderDetails: List<OrderDetail> = ArrayList()
    lateinit var  mContext:Context
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener : ItemClickCallback

    override fun getItemCount(): Int {
        return orderDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OrderDetailViewHolder
        val item = orderDetails[position]
        holder.orderNumText.text = "订单编号：${item.userOrderNo}"
        holder.goodsNumText.text = "x${item.goodsNum}"
        holder.timeText.text = "订单时间：${item.createTime}"
        // Only status 0 reads 未发货; every other value, including unexpected ones, shows 已发货.
        holder.statusText.text = if(item.status == 0) "未发货" else "已发货"
        // On each bind, a new listener built from this adapter and holder replaces the one set on
        // the container before.
        holder.containerLayout.setOnClickListener(PositionHolderClickListener(this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return LayoutInflater.from(mContext).inflate(R.layout.adater_bag_order_list, parent, false)
                .let { OrderDetailViewHolder(it) }
    }

    class OrderDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderNumText: TextView = itemView.findViewById(R.id.tv_order_num)
        val goodsNumText: TextView = itemView.findViewById(R.id.tv_goods_num)
        val timeText: TextView = itemView.findViewById(R.id.tv_time)
        val statusText: TextView = itemView.findViewById(R.id.tv_status)
        val containerLayout: ShapeLinearLayout = itemView.findViewById(R.id.ll_all)
    }

}
