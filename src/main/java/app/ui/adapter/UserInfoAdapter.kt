/*
 * Shows a horizontal-style row of participants, each with a circle-cropped avatar, a noble badge
 * set by GeneralUserView, an optional VIP label and a plus sign linking it to the next entry.
 * update replaces the list and redraws every row. context comes from the parent when a holder is
 * created. Visibility is set in both branches of each check, so recycled holders never keep a
 * stale state.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CollageOnlineData
import com.melvilia.toparcade.tools.GeneralUserView

class UserInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    lateinit var context: Context

    var collageList: List<CollageOnlineData> = ArrayList<CollageOnlineData>()

    class UserInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.iv_user)
        val nobleIcon: AppCompatImageView = itemView.findViewById(R.id.iv_noble)
        val plusIcon: AppCompatImageView = itemView.findViewById(R.id.iv_plus)
        val vipText: AppCompatTextView = itemView.findViewById(R.id.tv_vip)
    }

    override fun getItemCount(): Int {
        return collageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserInfoViewHolder

        val user: CollageOnlineData = collageList[position]
        Glide.with(context)
            .load(user.userImg)
            .apply(RequestOptions.circleCropTransform())
            .into(viewHolder.avatar)

        // The noble flag is converted to its string form before being handed to the helper
        // together with the target icon.
        GeneralUserView.setNobleWithWing(user.whetherNoblePlayer.toString(), viewHolder.nobleIcon)

        // A level of 0 hides the label entirely; level 3, for example, shows "VIP3".
        if (user.levelNum == 0) {
            viewHolder.vipText.visibility = View.GONE
        } else {
            viewHolder.vipText.text = "VIP" + user.levelNum
            viewHolder.vipText.visibility = View.VISIBLE
        }

        // With three entries, positions 0 and 1 show the plus and position 2 hides it; INVISIBLE
        // keeps its space so rows stay aligned.
        if (position == collageList.size - 1) {
            viewHolder.plusIcon.visibility = View.INVISIBLE
        } else {
            viewHolder.plusIcon.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v: View = LayoutInflater.from(context).inflate(R.layout.adapter_user_info, parent, false)
        return UserInfoViewHolder(v)
    }

    /**
     * notifyDataSetChanged rebinds all rows, which also moves the hidden plus to the new last
     * entry.
     */
    fun update(collageOnlineDatas: List<CollageOnlineData>) {
        collageList = collageOnlineDatas
        notifyDataSetChanged()
    }
}
