/*
 * Shows user labels as rounded chips with at most one selected, tracked by selectedPosition, where
 * -1 means none. Binding gives the selected chip a filled, stroked background and every other chip
 * a plain grey one. Each background is a new GradientDrawable passed through the shared
 * DrawableHolder.drawable slot. A tap toggles the selection and reports the new selectedPosition
 * to listener. The adapter issues no notify call itself, so chips change only when they are
 * rebound.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UserLableInfo

class UserLableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    lateinit var mContext: Context
    @JvmField
    var selectedPosition: Int = -1
    var labels: List<UserLableInfo> = ArrayList()

    lateinit var listener: ItemClickCallback

    override fun getItemCount(): Int {
        return labels.size
    }

    /**
     * Context.getColor needs API 23, hence the M requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LabelViewHolder
        holder.labelText.text = labels[position].personalSignName
     if (selectedPosition == position) {
         // selected label: filled, outlined, rounded
         DrawableHolder.drawable = GradientDrawable()
         DrawableHolder.drawable.setColor(mContext.getColor(R.color.yellow_fff))
         // A stroke width of 5 is in pixels, the unit GradientDrawable.setStroke takes.
         DrawableHolder.drawable.setStroke(5, mContext.getColor(R.color.yellow_ff7))
         DrawableHolder.drawable.setCornerRadius(50f)
         holder.labelText.setBackground(DrawableHolder.drawable)
      } else {
          val color = mContext.getColor(R.color.grey_f0)
          DrawableHolder.drawable = GradientDrawable()
          DrawableHolder.drawable.setColor(color)
          DrawableHolder.drawable.setCornerRadii(floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f))
          holder.labelText.setBackground(DrawableHolder.drawable)
        }

        holder.itemView.setOnClickListener({

               // Example: with selectedPosition 2, tapping row 2 sets -1 and tapping row 4 sets 4.
               // The position used is the one captured at this bind.
               if(selectedPosition==position){
                   selectedPosition=-1
               }else{
                   selectedPosition=position
               }
               listener.onItemClick(it, selectedPosition)
           })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_user_lable, parent, false)
        return LabelViewHolder(view)
    }

    class LabelViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val labelText: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        /**
         * onBindViewHolder sets a new background in both branches, so this grey_f5 one shows only
         * until the first bind.
         */
        init {
            val color = itemView.context.getColor(R.color.grey_f5)
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.setColor(color)
            DrawableHolder.drawable.setCornerRadii(floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f))
            labelText.setBackground(DrawableHolder.drawable)
        }
    }
}
