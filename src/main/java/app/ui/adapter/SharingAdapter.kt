/*
 * Lists SharingInfo users as rows showing a shortened name and a circle-cropped avatar, with a
 * click listener built from the bound position. onCreateViewHolder stores the parent's context and
 * inflates adapter_square_sharing; each SharingViewHolder styles its backgrounds and indicator
 * icon once at construction, so binding only sets name, avatar and listener.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.SharingInfo
import com.melvilia.toparcade.tools.StringUtils

class SharingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when the first holder is created; onBindViewHolder depends on that having happened.
     */
    private lateinit var context: Context

    var sharingList = mutableListOf<SharingInfo>()

    /**
     * Public so callers can assign a callback; no code in this class reads it.
     */
    var listener: ItemClickCallback? = null

    override fun getItemCount(): Int {
        return sharingList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns SharingViewHolder.
        val viewHolder = holder as SharingViewHolder

        val sharingInfo = sharingList[position]
        // subStrByLen is given a limit of 6 for the user name.
        viewHolder.nameText.text = StringUtils.subStrByLen(sharingInfo.userName, 6)

        Glide.with(context).load(sharingInfo.userImg).circleCrop().into(viewHolder.userIcon)

        // The index is captured at bind time, so the listener carries that value rather than the
        // holder's later adapter position.
        viewHolder.itemLayout.setOnClickListener(ClickPositionNotifier(this, position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        val view = LayoutInflater.from(context).inflate(R.layout.adapter_square_sharing, parent, false)
        return SharingViewHolder(view)
    }

    class SharingViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val userIcon: AppCompatImageView = view.findViewById(R.id.iv_user_icon)
        val userIconBg: AppCompatImageView = view.findViewById(R.id.iv_user_icon_bg)
        val sharingLayout: LinearLayoutCompat = view.findViewById(R.id.ll_sharing)

        val itemLayout: LinearLayoutCompat = view.findViewById(R.id.ll_item)
        val nameText: AppCompatTextView = view.findViewById(R.id.tv_name)

        val sharingIcon: AppCompatImageView = view.findViewById(R.id.iv_sharing)

        init {

            // Two-stop gradient from yellow_f4 to yellow_ff7, with 100f passed as the first
            // argument.
            sharingLayout.background = DrawableHolder.gradientBackground(100f, intArrayOf(sharingLayout.context.getColor(R.color.yellow_f4), sharingLayout.context.getColor(
                R.color.yellow_ff7)))

            val borderColor = sharingLayout.context.getColor(R.color.yellow_ff7)

            // Each holder replaces the shared field with a new drawable and reads it back at once,
            // so this icon background keeps its own instance after a later holder overwrites the
            // field.
            DrawableHolder.drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.WHITE)
                setStroke(5, borderColor) // Border width and color
                setSize(100, 100) // Drawable size
            }

            userIconBg.background = DrawableHolder.drawable

            // The indicator resource is loaded once per holder, not on each bind.
            Glide.with(sharingIcon.context).load(R.drawable.sharing_indicator).into(sharingIcon)

        }
    }
}
