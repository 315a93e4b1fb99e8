/*
 * Lists machine entries, each row showing a rounded machine logo and, when a user image URL is
 * present, a circle-cropped player avatar on a yellow circular background. onCreateViewHolder
 * captures the parent's context for later Glide and drawable calls, and onBindViewHolder fills the
 * row and sets a click emitter tied to the bound position.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.ui.view.CornerImageView

class SwitchRoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context

    /**
     * One option set shared by every logo load: RoundedBitmapTransform(12) at HIGH priority.
     */
    private val roundRequestOptions = RequestOptions().transform(RoundedBitmapTransform(12))
        .priority(
        Priority.HIGH)

    var details = mutableListOf<MachineClassification.MachineDetail>()

    /**
     * Public for callers to assign; no code in this class reads it.
     */
    var listener: ItemClickCallback? = null

    override fun getItemCount(): Int {
        return details.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SwitchRoomViewHolder

        val detail = details[position]

        // Recycled rows can still hold a previous player's avatar, so the empty case clears
        // Glide's request, the bitmap and the background instead of leaving them.
        if (TextUtils.isEmpty(detail.userImg)) {
            Glide.with(context).clear(viewHolder.userImage)
            viewHolder.userImage.setImageBitmap(null)
            viewHolder.userImage.background = null
        } else {
            // The circle background is set only together with a real avatar, so rows without a
            // player stay bare.
            viewHolder.userImage.background =
                context.getDrawable(R.drawable.circle_yellow_ff7_machine_list_user)

            Glide.with(context).load(detail.userImg).circleCrop().into(
                viewHolder.userImage)
        }

        Glide.with(context).load(detail.machineLogo).apply(roundRequestOptions)
            .into(viewHolder.machineImage)
        // ClickPositionEmitter receives the adapter and the index captured at bind time.
        viewHolder.itemView.setOnClickListener(ClickPositionEmitter(this, position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        val view =
            LayoutInflater.from(context).inflate(R.layout.adapter_switch_room, parent, false)
        return SwitchRoomViewHolder(view)
    }

    class SwitchRoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var machineImage: CornerImageView = view.findViewById(R.id.iv_machine)
        val userImage: AppCompatImageView = view.findViewById(R.id.iv_playing_user)

    }
}
