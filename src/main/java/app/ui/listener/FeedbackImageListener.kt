package app.ui.listener

import app.ui.adapter.GalleryAdapter
import com.melvilia.toparcade.ui.activity.FeedbackActivity

/**
 * 功能 : 反馈图片的添加与删除
 * 模块 : 反馈 - FeedbackImageListener
 */
class FeedbackImageListener(private val mActivity: FeedbackActivity) : GalleryAdapter.OnGalleryListener {
    override fun onAddClick() {
        mActivity.openPictureSelector()
    }

    // Each shown picture was uploaded, so its uploaded path sits at the same index.
    override fun delete(position: Int) {
        mActivity.selectedUris.removeAt(position)
        mActivity.uploadedPaths.removeAt(position)
        mActivity.imageAdapter.uris = mActivity.selectedUris
        mActivity.imageAdapter.notifyDataSetChanged()
    }
}
