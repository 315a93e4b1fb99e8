/*
 * A Glide bitmap transformation that center-crops the input to the requested size and draws it
 * with all four corners rounded. The constructor converts the radius from dp to pixels using the
 * system display density. It keeps the pixel value per instance and also writes it to a static
 * field that all instances share.
 */
package app.ui.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedBitmapTransform extends BitmapTransformation {
    /**
     * Holds the pixel radius of the most recently constructed instance.
     */
    public static float cornerRadius;

    private final float radius;

    public RoundedBitmapTransform(int radiusDp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // E.g. radiusDp 8 at density 2.75 gives 22 px.
        cornerRadius = displayMetrics.density * radiusDp;
        radius = cornerRadius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        // A pooled bitmap of the cropped size is reused when one is available; ARGB_8888 keeps the
        // alpha channel, so the corners outside the rounded rect stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // A rect exactly the bitmap's size with CLAMP tiling maps the source pixels one-to-one, so
        // no tiling shows.
        paint.setShader(new BitmapShader(source, tileMode, tileMode));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
        float f = radius;
        canvas.drawRoundRect(rectF, f, f, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
