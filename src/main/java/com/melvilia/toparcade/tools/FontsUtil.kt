package com.melvilia.toparcade.tools

import android.content.Context
import android.graphics.Typeface
import android.text.style.TypefaceSpan

/**
 * The app's bundled fonts, loaded once from assets.
 */
class FontsUtil private constructor(context: Context) {

    private val youSheBiaoTi: Typeface = Typeface.createFromAsset(context.assets, "fonts/youshebiaotihei.ttf")

    /**
     * A span that sets text in the YouSheBiaoTi font.
     */
    fun getTypefaceYouSheBiaoTiSpan(): TypefaceSpan = TypefaceSpan(youSheBiaoTi)

    companion object {
        private var instance: FontsUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FontsUtil {
            if (instance == null) {
                instance = FontsUtil(context.applicationContext)
            }
            return instance!!
        }
    }
}
