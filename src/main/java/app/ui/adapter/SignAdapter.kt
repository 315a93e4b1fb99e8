/*
 * Lists every machine value from EnumHelper as a "#name" tag and marks the one at
 * selectedPosition. machineValues holds a single IntArray at index 0, whose size is the item
 * count. Binding gives the selected row a stroked round background and every other row a grey one.
 * It also attaches a ValueSelectClickListener that carries the row's position.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.enums.EnumHelper
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R

class SignAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var clickListener: ItemClickCallback.EmptyCallback? = null
    private lateinit var mContext: Context
    /**
     * An array holding one array. Every read goes through index 0.
     */
    @JvmField val machineValues: Array<IntArray> = arrayOf(EnumHelper.machineAllValues())
    /**
     * NO_POSITION is -1, which matches no row, so every tag gets the grey background until a
     * position is set.
     */
    @JvmField var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return machineValues[0].size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SignViewHolder
        holder.signText.text = "#" + EnumHelper.getMachineNameText(machineValues[0][position])
        if (selectedPosition == position) {
            // The return value is not used. The background is then read from
            // DrawableHolder.drawable, so this call must run before that assignment.
            DrawableHolder.instance.getStrokeRoundDrawable(GradientDrawable(), 50f, 5, mContext, R.color.yellow_fff, R.color.yellow_ff7)
            holder.signText.background = DrawableHolder.drawable
        } else {
            DrawableHolder.instance.getRoundDrawable(GradientDrawable(), 50f, mContext, R.color.grey_f0)
            holder.signText.background = DrawableHolder.drawable
        }
        // The position is captured at bind time. A new listener replaces the old one each time the
        // row is bound.
        holder.itemView.setOnClickListener(ValueSelectClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_comment_push_sign, parent, false)
        return SignViewHolder(view)
    }
    class SignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val signText: TextView = itemView.findViewById(R.id.tv_sign)

        /**
         * Every bind replaces this background with the selected or unselected one.
         */
        init {
            signText.background = DrawableHolder.instance.getRoundDrawable(GradientDrawable(), 100f, itemView.context, R.color.grey_f5)
        }
    }
}
