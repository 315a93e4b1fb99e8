/*
 * Shows numbered player seats, each either filled with a player's avatar, noble marks and VIP
 * level or marked empty with a waiting icon. update swaps in a new player list and rebinds every
 * row. onCreateViewHolder stores the parent's context, which binding needs for its drawables.
 * Filled seats get a NullableIndexClickListener tied to this adapter and the row index, and empty
 * seats have their click listener removed.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.PlayerInfo
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.ui.view.VipFontTextView

class PositionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var players: MutableList<PlayerInfo> = ArrayList()
    lateinit var mContext: Context
    lateinit var listener: ItemClickCallback

    override fun getItemCount(): Int = players.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view: PositionViewHolder = holder as PositionViewHolder
        // Seats are labelled from one, so index 0 shows "1P".
        view.position.text = "${position + 1}P"
        view.position.background = DrawableHolder.getDrawable(mContext, R.color.black_trans_30, 10)
        // An empty seat shows the waiting icon instead of a player
        if (players.size == 0
            || position > players.size
            ||
            players[position].id == null
            || players[position].id == ""
        ) {
            // Every view the filled branch shows is hidden or cleared here, since a recycled
            // holder may still display the last player; removing the listener makes the empty seat
            // ignore taps.
            view.nobleCorner.visibility = View.GONE
            view.itemView.setOnClickListener(null)
            view.nobleCrown.visibility = View.GONE
            view.level.visibility = View.GONE
            view.waitIcon.visibility = View.VISIBLE
            // Clearing the image drops the old avatar so only the background drawable remains.
            view.userIcon.setImageDrawable(null)
            view.userIcon.background = DrawableHolder.getDrawable(mContext, R.color.black_trans_20, 100)
        } else {
            // Hidden here for the same recycling reason; the avatar and both noble marks are then
            // set together by setNobleWithoutWing.
            view.waitIcon.visibility = View.GONE

            GeneralUserView.setNobleWithoutWing(
                players[position].whetherNoblePlayer,
                players[position].userImg,
                view.userIcon,
                view.nobleCorner,
                view.nobleCrown
            )
            GeneralUserView.setVipLevel(players[position].levelNum.toString(), view.level)
            // The callback gets the tapped view and the index bound at this time.
            view.itemView.setOnClickListener(NullableIndexClickListener(this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val layoutInflater = LayoutInflater.from(mContext)
        val view = layoutInflater.inflate(R.layout.activity_arcade_position_adapter, parent, false)
        return PositionViewHolder(view)
    }

    fun update(playerInfos: List<PlayerInfo>) {
        // The whole list is replaced and every row rebound, since the adapter tracks no per-item
        // changes.
        players = playerInfos as MutableList<PlayerInfo>;
        notifyDataSetChanged()
    }

    class PositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userIcon: AppCompatImageView = itemView.findViewById(R.id.iv_user_icon)
        var nobleCrown: AppCompatImageView = itemView.findViewById(R.id.tv_noble_crown)
        var nobleCorner: AppCompatImageView = itemView.findViewById(R.id.tv_noble_corner)
        var waitIcon: ImageView = itemView.findViewById(R.id.iv_wait_game)
        var position: TextView = itemView.findViewById(R.id.tv_position)
        var level: VipFontTextView = itemView.findViewById(R.id.tv_level)
    }
}
