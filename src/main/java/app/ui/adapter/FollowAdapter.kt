/*
 * Shows a list of followed users in a RecyclerView, one row per FollowedInfo. setData swaps in a
 * new list and redraws every row. onCreateViewHolder inflates a row, stores the parent's context
 * and wraps the row in a FollowViewHolder that looks up its child views once. onBindViewHolder
 * then fills those views from the entry at that position, handing the avatar, noble badges, level
 * and label image to GeneralUserView helpers.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.FollowedInfo
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.ui.view.VipFontTextView

class FollowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var mContext: Context
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    var followedList: List<FollowedInfo> = ArrayList()

    /**
     * Keeps the given list itself rather than a copy, then asks for a full redraw because no
     * per-item change is known.
     */
    fun setData(followedInfos: List<FollowedInfo>) {
        followedList = followedInfos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return followedList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a FollowViewHolder for every view
        // type.
        val viewHolder = holder as FollowViewHolder
        val followedInfo = followedList[position]
        viewHolder.nameText.text = followedInfo.name
        GeneralUserView.setNobleWithoutWing(
            followedInfo.whetherNoblePlayer.toString(),
            followedInfo.userImg,
            viewHolder.userIcon,
            viewHolder.nobleCorner, viewHolder.nobleCrown
        )
        GeneralUserView.setVipLevel(followedInfo.levelId.toString(), viewHolder.levelText)
        GeneralUserView.setNobleDynamicLableThings(followedInfo.whetherNoblePlayer.toString(), followedInfo.signDynamicImg, viewHolder.labelImage)
        // TextUtils.isEmpty is true for both null and empty text. Visibility is set in both
        // branches because a recycled row may still carry the sign state of an earlier user.
        if (TextUtils.isEmpty(followedInfo.userSign)) {
            viewHolder.signText.visibility = View.GONE
        } else {
            viewHolder.signText.text = followedInfo.userSign
            viewHolder.signText.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val layoutView = LayoutInflater.from(mContext).inflate(R.layout.adapter_follow_activity_item, parent, false)
        return FollowViewHolder(layoutView)
    }

    class FollowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var userLay: LinearLayoutCompat
        var nameText: AppCompatTextView
        var signText: AppCompatTextView
        var labelImage: AppCompatImageView
        var userIcon: AppCompatImageView
        var nobleCrown: AppCompatImageView
        var nobleCorner: AppCompatImageView
        var levelText: VipFontTextView

        init {
            userLay = itemView.findViewById(R.id.ll_item)
            nameText = itemView.findViewById(R.id.tv_user_name)
            signText = itemView.findViewById(R.id.tv_user_sign)
            labelImage = itemView.findViewById(R.id.iv_lable_img)
            userIcon = itemView.findViewById(R.id.iv_user_icon)
            nobleCrown = itemView.findViewById(R.id.tv_noble_crown)
            nobleCorner = itemView.findViewById(R.id.tv_noble_corner)
            levelText = itemView.findViewById(R.id.tv_level)
        }
    }
}
