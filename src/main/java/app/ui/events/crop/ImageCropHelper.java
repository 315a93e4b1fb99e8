/*
 * Builds a crop intent for a source image and picks the location where the cropped JPEG is
 * written. That location is stored in the static sourceUri, which each call overwrites, so it
 * holds the most recent output location.
 */
package app.ui.events.crop;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util.ArcadeUtil;

public class ImageCropHelper {
   public static Uri outputUri;
   public static Uri sourceUri;
   public static File tempFile;

   public static Intent buildCropIntent(Activity activity, Uri sourceUri, int outputX, int outputY, int aspectX, int aspectY) {
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.setDataAndType(sourceUri, "image/*");
      intent.putExtra("crop", "true");
      // When the manufacturer string matches the constant shown and the two aspect parts are
      // equal, as in 1:1, the ratio becomes 9998:9999. Other devices keep the given ratio.
      if (aspectX != 0 && aspectX == aspectY && Build.MANUFACTURER.equals("HUAWEI")) {
         aspectX = 9998;
         aspectY = 9999;
      }

      // Size extras are sent only when both dimensions are nonzero; 300 by 0 sends neither.
      if (outputX != 0 && outputY != 0) {
         intent.putExtra("outputX", outputX);
         intent.putExtra("outputY", outputY);
      }

      // Aspect extras are sent when either part is nonzero.
      if (aspectX != 0 || aspectY != 0) {
         intent.putExtra("aspectX", aspectX);
         intent.putExtra("aspectY", aspectY);
      }

      intent.putExtra("scale", true);
      intent.putExtra("scaleUpIfNeeded", true);
      int sdkInt = Build.VERSION.SDK_INT;
      // From API 24, the receiving app is granted read access to the source URI.
      if (sdkInt >= 24) {
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }

      // The output name is the current time in milliseconds plus .jpg, for example 123456.jpg.
      String fileName = new StringBuffer().append(System.currentTimeMillis()).append(".jpg").toString();
      if (sdkInt >= 30) {
         File file = new File(Environment.getExternalStorageDirectory(), ArcadeUtil.concat("/", fileName));
         Uri cropUri;
         try {
            if (sdkInt >= 30) {
               ContentValues values = new ContentValues();
               values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
               values.put("_display_name", file.getName());
               values.put("mime_type", "image/jpeg");
               // From API 30, the output is a new MediaStore image entry under Pictures. If the
               // insert throws, sourceUri becomes null and so does the output extra.
               cropUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
               cropUri = sdkInt >= 24 ? FileProvider.getUriForFile(activity, "com.melvilia.toparcade.fileProvider", file)
                       : Uri.fromFile(file);
            }
         } catch (Exception e) {
            e.printStackTrace();
            cropUri = null;
         }
         ImageCropHelper.sourceUri = cropUri;
      } else {
         // Below API 30, the output is a plain file URI in the root of external storage.
         ImageCropHelper.sourceUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
      }

      intent.putExtra("output", ImageCropHelper.sourceUri);
      intent.putExtra("outputFormat", "JPEG");
      intent.putExtra("noFaceDetection", true);
      intent.putExtra("return-data", false);
      return intent;
   }
}
