/*
 * Result listener: onSuccess gets an UploadPicture, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.UploadPicture;

/**
 * 图片上传回调
 */
public interface UploadPictureCallback {
    void onSuccess(UploadPicture detail);
    void onError(int code);
}
