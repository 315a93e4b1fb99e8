/*
 * A Glide transformation that blurs by shrinking the image eightfold and scaling it back with
 * filtering; outWidth and outHeight are ignored, so the result keeps the input's size. All
 * instances are equal and share one disk-cache key, so Glide treats them as one transformation.
 */
package com.melvilia.toparcade.tools

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a picture by shrinking it and scaling it back up with filtering.
 */
class BlurTransformation(private val context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // e.g. a 100×60 image shrinks to 12×7 and grows back; maxOf keeps a side under 8 pixels at
        // 1 rather than 0.
        val small = Bitmap.createScaledBitmap(
            toTransform,
            maxOf(1, toTransform.width / SAMPLING),
            maxOf(1, toTransform.height / SAMPLING),
            true
        )
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val SAMPLING = 8
        private const val ID = "com.melvilia.toparcade.tools.BlurTransformation"
    }
}
