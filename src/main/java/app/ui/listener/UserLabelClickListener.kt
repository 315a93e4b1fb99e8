package app.ui.listener

import android.view.View
import com.bumptech.glide.Glide
import com.melvilia.toparcade.ui.activity.UserLableActivity

class UserLabelClickListener(private val activity:UserLableActivity) : app.callback.ItemClickCallback{

    override fun onItemClick(v: View, position: Int) {
        // The adapter hands on -1 when the chosen label is tapped again: nothing stays selected.
        if (position < 0) {
            activity.selectedLable = null
            return
        }
        // The label is stored as selected only after the preview is updated.
        val userLabel = activity.lableList[position]
        activity.tvName.setText(userLabel.getPersonalSignName())
        Glide.with(activity.mContext).load(userLabel.getSignDynamicImg())
                .into(activity.ivLable)
        activity.selectedLable = userLabel
    }
}
