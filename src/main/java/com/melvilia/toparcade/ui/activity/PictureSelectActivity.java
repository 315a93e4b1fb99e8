/*
 * A caller starts it for a result through startPictureSelectActivity, which packs the crop options
 * into extras; onCreate reads them back into the public fields and opens PictureSelectDialog with
 * a PictureSourceListener. Each request it makes comes back to onActivityResult, which chooses one
 * of three outcomes. A result that is not OK, or one with no uri, just finishes, so the caller
 * gets the default cancelled result. A first pick with cropping on starts the crop request. Any
 * other result returns the uri and the file path.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.File;

import app.ui.events.crop.ImageCropHelper;
import app.ui.listener.PictureSourceListener;
import com.melvilia.toparcade.tools.FileTools;
import com.melvilia.toparcade.ui.activity.picture.PictureBean;
import com.melvilia.toparcade.ui.activity.picture.PictureSelectDialog;

/**
 * 选择图片：先选来源（相机 18 / 相册 17），按 "enable_crop" 再交系统裁剪，最后以 "picture_result"
 * （PictureBean）返回给调用者。
 */
public class PictureSelectActivity extends AppCompatActivity {
    /**
     * Must differ from the source codes 17 and 18 so that onActivityResult can tell the crop
     * result apart.
     */
    public static final int REQUEST_CROP = 19;

    public boolean enableCrop;
    /**
     * Passed unchanged to ImageCropHelper.buildCropIntent.
     */
    public int cropWidth, cropHeight, ratioWidth, ratioHeight;

    public static void startPictureSelectActivity(Activity activity, Fragment fragment, boolean enableCrop, int requestCode) {
        // Short form: crop size 0 by 0 with a 1:1 ratio.
        startPictureSelectActivity(activity, fragment, enableCrop, requestCode, 0, 0, 1, 1);
    }

    public static void startPictureSelectActivity(Activity activity, Fragment fragment, boolean enableCrop, int requestCode,
                                                  int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra("enable_crop", enableCrop);
        intent.putExtra("crop_width", cropWidth);
        // Key case must match the reads in onCreate exactly, for example "crop_Height" and
        // "ratio_Width".
        intent.putExtra("crop_Height", cropHeight);
        intent.putExtra("ratio_Width", ratioWidth);
        intent.putExtra("ratio_Height", ratioHeight);
        if (fragment != null) {
            // With a fragment, the result goes to that fragment's onActivityResult and not to the
            // activity's.
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        enableCrop = intent.getBooleanExtra("enable_crop", false);
        cropWidth = intent.getIntExtra("crop_width", 0);
        cropHeight = intent.getIntExtra("crop_Height", 0);
        // Missing ratio extras default to 1, giving a 1:1 ratio.
        ratioWidth = intent.getIntExtra("ratio_Width", 1);
        ratioHeight = intent.getIntExtra("ratio_Height", 1);
        PictureSelectDialog dialog = new PictureSelectDialog(this);
        dialog.setOnSelectListener(new PictureSourceListener(this));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel at any step (camera, album or crop) closes the screen.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // Only request 17 reads the returned data; 18 and the crop result 19 take
        // ImageCropHelper.sourceUri.
        Uri uri = requestCode == 17 && data != null ? data.getData() : ImageCropHelper.sourceUri;
        if (uri == null) {
            finish();
            return;
        }
        // Crops only once: when the crop result (19) comes back, this check fails and the picture
        // is returned.
        if (enableCrop && requestCode != REQUEST_CROP) {
            startActivityForResult(ImageCropHelper.buildCropIntent(this, uri, cropWidth, cropHeight, ratioWidth, ratioHeight), REQUEST_CROP);
            return;
        }
        PictureBean pictureBean = new PictureBean();
        pictureBean.uri = uri;
        // name is the path of a file holding the picture (a content uri's picture is copied into the cache)
        File file = FileTools.INSTANCE.uriToFileQ(this, uri);
        // The name is null when no file can be made from the uri.
        pictureBean.name = file == null ? null : file.getPath();
        setResult(RESULT_OK, new Intent().putExtra("picture_result", pictureBean));
        finish();
    }
}
