/*
 * Lists invited users with creation time, name and a circle-cropped avatar loaded through Glide.
 * When mode is 0, the result text shows either the reward earned or a note that the friend has not
 * played yet. For any other mode the adapter never writes the result text. context is taken from
 * the parent in onCreateViewHolder, so binding depends on a holder having been created first.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.InviteUser

class InviteRecordAdapter(private val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    lateinit var context: Context

    var inviteUsers: List<InviteUser> = ArrayList<InviteUser>()

    class InviteRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: AppCompatImageView = itemView.findViewById(R.id.iv_user_img)
        val nameText: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val timeText: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val resultText: AppCompatTextView = itemView.findViewById(R.id.tv_result)
    }

    override fun getItemCount(): Int {
        return inviteUsers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InviteRecordViewHolder

        val user: InviteUser = inviteUsers[position]
        viewHolder.timeText.text = user.createTimeText
        viewHolder.nameText.text = user.beinvitedUserName

        Glide.with(context)
            .load(user.beinvitedUserImg)
            .apply(RequestOptions.circleCropTransform())
            .into(viewHolder.avatar)

        // Outside mode 0 resultText keeps whatever the layout or an earlier bind of the recycled
        // holder left in it.
        if (mode == 0) {
            // TextUtils.equals tolerates null, so a null or any non-"1" value falls through to the
            // not-played text.
            if (TextUtils.equals(user.isFinishGame, "1")) {
                // For example, finishGameNum 5 gives "+5" followed directly by the reward name
                // from resources.
                viewHolder.resultText.text = "+${user.finishGameNum}${context.getString(R.string.game_recharge_reward_name)}"
            } else {
                viewHolder.resultText.text = "朋友尚未\n体验游戏"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v: View = LayoutInflater.from(context).inflate(R.layout.adapter_invite_record, parent, false)
        return InviteRecordViewHolder(v)
    }
}
