/*
 * Opens the photo viewer at the tapped picture of a moment's photo list.
 */
package app.ui.listener

import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.activity.MomentDetailActivity
import com.melvilia.toparcade.ui.view.MultiplePictureLayout

/**
 *动态图片点击查看大图
 */
class MomentPictureClickListener(private val activity:MomentDetailActivity, private val photoUrls:MutableList<String>?) : MultiplePictureLayout.OnPictureClickListener{

    override fun onPictureClick(position: Int) {
        // The list must be a non-null ArrayList, or this cast throws.
        ActivityHelper.toPhotoViewActivity(activity.mContext, photoUrls as ArrayList<String>, position)
    }
}
