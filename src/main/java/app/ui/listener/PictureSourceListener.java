/*
 * Handles the choice made in PictureSelectDialog for PictureSelectActivity: type 1 opens the
 * camera, type 2 opens the gallery picker, type 0 closes the activity with an exit animation, and
 * any other type does nothing. For the camera, the target image Uri is created first and stored in
 * the static ImageCropHelper.sourceUri. Below Android 10 the file is also stored in
 * ImageCropHelper.tempFile, so both values outlive this call.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.events.crop.ImageCropHelper;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.ui.activity.PictureSelectActivity;
import com.melvilia.toparcade.ui.activity.picture.PictureSelectDialog;

import java.io.File;

public class PictureSourceListener implements PictureSelectDialog.OnSelectListener {
    public final PictureSelectActivity activity;

    public PictureSourceListener(PictureSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int type) {
        if (type == 1) {

            Activity activity = this.activity;
            // On Android 10 (API 29) and later, the image entry is created through MediaStore as a
            // JPEG named by the current millisecond timestamp, with no file path built by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 适配android 10
                String fileName = String.valueOf(System.currentTimeMillis());
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The external images table is used when storage is mounted; otherwise the
                // internal one is used. Either insert can return null, and that case is handled
                // below.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ImageCropHelper.sourceUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    ImageCropHelper.sourceUri = activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                }
            } else {
                // Below Android 10, the path is built as Pictures directory, separator,
                // millisecond timestamp and ".jpg". mkdir creates only that single directory
                // level.
                StringBuffer fileName = new StringBuffer();
                File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }
                fileName.append(fileDir).append(File.separator).append(System.currentTimeMillis()).append(".jpg");
                ImageCropHelper.tempFile = new File(fileName.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ImageCropHelper.sourceUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", ImageCropHelper.tempFile);
                } else {
                    ImageCropHelper.sourceUri = Uri.fromFile(ImageCropHelper.tempFile);
                }
            }

            ImageCropHelper.sourceUri = ImageCropHelper.sourceUri;
            // A null Uri means no image entry could be created, so the user sees a toast and no
            // camera is opened.
            if (ImageCropHelper.sourceUri != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCropHelper.sourceUri);
                // The camera writes the full image to the Uri given as EXTRA_OUTPUT, and the
                // result comes back under request code 18.
                activity.startActivityForResult(intent, 18);
            } else {
                Toast.makeText(activity, "打开相机失败", Toast.LENGTH_LONG).show();
            }
        } else if (type == 2) {
            // The gallery pick returns under request code 17, and its type is limited to images.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), 17);
        } else if (type == 0) {
            // finish comes before overridePendingTransition, so no enter animation (0) and the
            // activity_out exit animation apply to this closing activity.
            activity.finish();
            activity.overridePendingTransition(0, R.anim.activity_out);
        }
    }
}
