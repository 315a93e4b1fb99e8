/*
 * A Glide bitmap transformation that center-crops the input and rounds only its top corners. It
 * first draws a rounded rect with the source shader, then draws a plain rect from the radius
 * height down to square off the bottom corners. The constructor converts the dp radius to pixels
 * with the system density and also copies it to a static field that all instances share.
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

public class RoundedBitmapWithRectTransform extends BitmapTransformation {
    /**
     * Holds the pixel radius of the most recently constructed instance.
     */
    public static float cornerRadius;

    private final float radius;

    public RoundedBitmapWithRectTransform(int radiusDp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // E.g. radiusDp 10 at density 3.0 gives 30 px, so the square-cornered rect starts at y =
        // 30.
        radius = displayMetrics.density * radiusDp;
        cornerRadius = radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        // A pooled bitmap is reused when available; ARGB_8888 keeps the rounded top corners
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(source, tileMode, tileMode));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
        // The order matters: the plain rect must come after the rounded rect, because drawing it
        // first would leave the bottom corners rounded.
        float f = radius;
        canvas.drawRoundRect(rectF, f, f, paint);
        // Paints over everything below the corner radius so only the top corners stay rounded
        canvas.drawRect(new RectF(0.0f, f, source.getWidth(), source.getHeight()), paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
