package app.ui.adapter

import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.view.MultiplePictureLayout

internal class PhotoPreviewListener(
    private val owner: GridAdapter,
    private val photoUrls: List<String>?
) : MultiplePictureLayout.OnPictureClickListener {

    override fun onPictureClick(index: Int) {
        // photoUrls must be a non-null ArrayList or the cast throws. The clicked index is passed
        // on unchanged.
        ActivityHelper.toPhotoViewActivity(owner.mContext, photoUrls as ArrayList<String>, index)
    }
}
