/*
 * Shows a list of online users as rows with an avatar, a noble badge and an optional VIP label.
 * The caller hands a full list to update, which swaps the backing list and asks RecyclerView to
 * rebind every row. onCreateViewHolder stores the parent's context, which onBindViewHolder then
 * uses for image loading.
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
import app.util.ArcadeUtil
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CollageOnlineData
import com.melvilia.toparcade.tools.GeneralUserView

class CollageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by update rather than edited in place; it starts empty, so no rows show
     * until update runs.
     */
    var collages: List<CollageOnlineData> = ArrayList()
    lateinit var mContext: Context

    override fun getItemCount(): Int = collages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as CollageViewHolder
        val user = collages[position]
        ArcadeUtil.transform(Glide.with(mContext).load(user.userImg)).into(view.userImage)
        GeneralUserView.setNobleWithWing(user.whetherNoblePlayer.toString(), view.nobleImage)
        // Level 0 hides the label, and any other level shows it, e.g. levelNum 3 gives "VIP3".
        // Both branches set visibility because a recycled row may still show the previous user's
        // state.
        if (user.levelNum == 0) view.vipText.visibility = View.GONE
        else {
            view.vipText.text = "VIP${user.levelNum}"
            view.vipText.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_user_info2, parent, false)
        return CollageViewHolder(view)
    }

    fun update(collageOnlineDatas: List<CollageOnlineData>) {
        collages = collageOnlineDatas
        notifyDataSetChanged()
    }

    class CollageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage: ImageView = itemView.findViewById(R.id.iv_user)
        val nobleImage: AppCompatImageView = itemView.findViewById(R.id.iv_noble)
        val vipText: AppCompatTextView = itemView.findViewById(R.id.tv_vip)
    }
}
