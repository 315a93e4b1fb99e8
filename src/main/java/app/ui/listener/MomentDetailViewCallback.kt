/*
 * Fills MomentDetailActivity from a loaded Moment: it stores the moment and rounded image options,
 * then sets the avatar with noble decorations, VIP level, name colour, label and badges, followed
 * by the text, counts and like state. Pictures are rebuilt into the post content layout through
 * Glide, with a click listener over their URL list. Comments load last; a null moment changes
 * nothing, and an error shows a toast with the code.
 */
package app.ui.listener

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.callback.MomentCallback
import app.enums.EnumHelper
import app.ui.drawable.RoundedBitmapTransform
import app.util.ArcadeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.Moment
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.ui.activity.MomentDetailActivity

class MomentDetailViewCallback(private val activity: MomentDetailActivity) :
    MomentCallback {
    override fun onSuccess(moment: Moment?) {
        // Nothing is stored on null, so activity.moment keeps its previous value.
        if (moment == null) return
        activity.moment = moment
        // Kept on the activity and applied to each picture load below.
        activity.options = RequestOptions()
            .transform(RoundedBitmapTransform(12))
            .priority(Priority.HIGH)
        // 设置头像
        val sign = moment.whetherNoblePlayer.toString()
        GeneralUserView.setNobleWithoutWing(
            sign,
            moment.userImg,
            activity.userIconImage,
            activity.nobleCornerImage,
            activity.nobleCrownImage,
        )
        GeneralUserView.setVipLevel(moment.levelId.toString(), activity.levelText)
        // 改变昵称颜色
        if (TextUtils.isEmpty(sign) || sign == "0") {
            activity.tvUserName.setTextColor(activity.mContext.getColor(R.color.text_color3))
        } else {
            activity.tvUserName.setTextColor(activity.mContext.getColor(R.color.yellow_ff7))
        }
        GeneralUserView.setNobleDynamicLableThings(
            sign,
            moment.signDynamicImg,
            activity.labelImage,
        )
        // A label of 0 means none; otherwise the machine name from EnumHelper is shown after "#".
        if (moment.momentLable != 0) {
            activity.momentLabelText.text = "#" + EnumHelper.getMachineName(moment.momentLable)
            activity.momentLabelText.visibility = View.VISIBLE
        } else {
            activity.momentLabelText.visibility = View.GONE
        }
        // Only the value 1 shows the badge; any other value hides it.
        if (moment.isContentNoble == 1) {
            activity.nobleCommentText.visibility = View.VISIBLE
        } else {
            activity.nobleCommentText.visibility = View.GONE
        }
        if (moment.isLikeNoble == 1) {
            activity.nobleThumbText.visibility = View.VISIBLE
        } else {
            activity.nobleThumbText.visibility = View.GONE
        }
        // 设置动态内容
        activity.timeText.text = moment.createTimeText
        activity.contentText.text = moment.momentContent
        activity.tvUserName.text = moment.name
        activity.updateCommentCount()
        activity.updateLikeState()
        // 加入动态图片
        val pictureUrls = moment.momentPicList
        val postContent = activity.postContentLayout
        // Old picture views are cleared first, so a repeated success does not stack pictures.
        postContent.removeAllViews()
        if (pictureUrls == null || pictureUrls.isEmpty()) {
            postContent.visibility = View.GONE
        } else {
            val views: MutableList<View> = ArrayList()
            val count = pictureUrls.size
            for (i in 0 until count) {
                val picture = AppCompatImageView(activity.mContext, null)
                picture.scaleType = ImageView.ScaleType.CENTER_CROP
                val listener: RequestBuilder<Drawable> =
                    Glide.with(activity.mContext).load(pictureUrls[i])
                listener.apply(activity.options).into(picture)
                picture.setImageDrawable(activity.mContext.getDrawable(R.mipmap.test))
                views.add(picture)
            }
            for (view in views) {
                postContent.addView(view)
            }
            // The click listener gets the full URL list, in the same order as the views were
            // added.
            postContent.pictureClickListener = MomentPictureClickListener(
                activity,
                pictureUrls
            )
        }
        // 加载评论内容
        activity.loadComments()
    }

    override fun onError(code: Int) {
        ArcadeUtil.showErrorToast(code, "获取动态详情失败，请重试 -", activity.mContext)
    }
}
