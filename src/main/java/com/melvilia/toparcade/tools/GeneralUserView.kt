/*
 * Binds a user's noble badge, avatar frame and VIP level onto views passed in by the caller. The
 * noble flag is a string that counts as absent when it is null, empty or "0". Glide loads the
 * images and decides visibility in the same call. The methods share no state, so each can be
 * called on its own in any order. Every method except setNobleWithoutWing and its blur variant
 * sets visibility in each branch, so a later call fully replaces what an earlier call showed.
 */
package com.melvilia.toparcade.tools

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.util.ArcadeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.melvilia.toparcade.R
import com.melvilia.toparcade.ui.view.VipFontTextView

object GeneralUserView {

    /**
     * 设置贵族logo
     *
     * @param isNoble 是否贵族
     * @param nobleLogo 贵族logo
     * @param lableImg 贵族logo图
     * @param lableImageView 贵族logoView
     */
    fun setNobleLableThings(
        isNoble: String?,
        nobleLogo: String?,
        lableTextView: AppCompatTextView,
        lableImg: String,
        lableImageView: AppCompatImageView
    ) {
        // A null, empty or "0" flag means not noble; any other string, such as "1" or "2", counts
        // as noble. Both label views are then hidden.
        if (TextUtils.isEmpty(isNoble) || isNoble == "0") {
            lableTextView.visibility = View.GONE
            lableImageView.visibility = View.GONE
        } else {
            // A noble user still gets no label unless both the label text and the image URL are
            // non-empty.
            if (TextUtils.isEmpty(lableImg) || TextUtils.isEmpty(nobleLogo)) {
                lableTextView.visibility = View.GONE
                lableImageView.visibility = View.GONE
            } else {
                // Glide loads asynchronously, so the views become visible at once and the image
                // fills in later.
                lableTextView.text = nobleLogo
                Glide.with(lableImageView.context)
                    .load(lableImg)
                    .into(lableImageView)
                lableTextView.visibility = View.VISIBLE
                lableImageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置动态贵族logo
     *
     * @param isNoble 是否贵族
     * @param dynamicLableImg 贵族logo图
     * @param lableImageView 贵族logoView
     */
    fun setNobleDynamicLableThings(
        isNoble: String?,
        dynamicLableImg: String?,
        lableImageView: AppCompatImageView
    ) {
        // Same noble test as setNobleLableThings: null, empty or "0" hides the view.
        if (TextUtils.isEmpty(isNoble) || isNoble == "0") {
            lableImageView.visibility = View.GONE
        } else {
            // The view is hidden when the image URL is null or empty, even for a noble user.
            if (TextUtils.isEmpty(dynamicLableImg) || TextUtils.isEmpty(dynamicLableImg)) {
                lableImageView.visibility = View.GONE
            } else {
                Glide.with(lableImageView.context)
                    .load(dynamicLableImg)
                    .into(lableImageView)
                lableImageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置带有翅膀的贵族底图
     * @param isNoble 是否贵族
     * @param nobleImageView 底图View
     */
    fun setNobleWithWing(isNoble: String?, nobleImageView: AppCompatImageView) {
        // A non-noble view is hidden but still gets the transparent background, so it never keeps
        // the wings from an earlier call. The `!!` throws if getDrawable returns null.
        val nobleIv = if (isNoble == null || isNoble == "0" || isNoble == "") {
            nobleImageView.visibility = View.GONE
            nobleImageView.context.getDrawable(R.mipmap.noble_transparent_bg)!!
        } else {
            nobleImageView.visibility = View.VISIBLE
            nobleImageView.context.getDrawable(R.mipmap.noble_wings_bg)!!
        }
        nobleImageView.background = nobleIv
    }

    /**
     * 设置带有翅膀的贵族底图
     * @param isNoble 是否贵族
     * @param nobleImageView 底图View
     */
    fun setNobleWithWing2(isNoble: String?, nobleImageView: AppCompatImageView) {
        // Same as setNobleWithWing, except a non-noble view becomes INVISIBLE and keeps its layout
        // space instead of collapsing.
        val nobleIv = if (isNoble == null || isNoble == "0" || isNoble == "") {
            nobleImageView.visibility = View.INVISIBLE
            nobleImageView.context.getDrawable(R.mipmap.noble_transparent_bg)!!
        } else {
            nobleImageView.visibility = View.VISIBLE
            nobleImageView.context.getDrawable(R.mipmap.noble_wings_bg)!!
        }
        nobleImageView.background = nobleIv
    }

    /**
     * 设置无翅膀的贵族头像样式
     * @param isNoble                是否贵族
     * @param iconUrl                用户头像
     * @param userIconImageView      用户头像View
     * @param nobleCrownImageView    皇冠View
     * @param nobleCornerImageView   贵族角标
     */
    fun setNobleWithoutWing(
        isNoble: String?,
        iconUrl: String?,
        userIconImageView: AppCompatImageView,
        nobleCornerImageView: AppCompatImageView,
        nobleCrownImageView: AppCompatImageView
    ) {
        // The default icon is the placeholder while a URL loads, and it is the whole image when
        // there is no URL.
        val defIcon = R.mipmap.user_default
        val nobleIcon = R.mipmap.noble_circle

        if (isNoble == null || isNoble == "0" || isNoble == "") {
            // For a non-noble user the avatar is circle-cropped straight into the image view. The
            // background is cleared so that an avatar set as background by an earlier noble call
            // does not show behind it.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(userIconImageView.context)
                    .load(iconUrl)
                    .placeholder(defIcon)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(userIconImageView)
                userIconImageView.background = null
            } else {
                Glide.with(userIconImageView.context)
                    .load(defIcon)
                    .into(userIconImageView)
                userIconImageView.background = null
            }
            nobleCrownImageView.visibility = View.GONE
            nobleCornerImageView.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(iconUrl)) {
                // For a noble user the custom target swaps roles. The loaded avatar becomes the
                // view's background, and the noble_circle frame is drawn over it as the foreground
                // image.
                val itemTarget = object : ViewTarget<AppCompatImageView, Drawable>(userIconImageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        userIconImageView.background = resource
                        userIconImageView.setImageDrawable(userIconImageView.context.getDrawable(nobleIcon))
                    }

                    // When Glide clears this request, the avatar background is removed too, so a
                    // stale avatar does not sit under the next image.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        userIconImageView.background = null
                    }
                }
                // The request, already holding the URL and placeholder, is passed through
                // ArcadeUtil.circleCrop before it is sent to the custom target.
                val itemOptions = ArcadeUtil.circleCrop(
                    Glide.with(userIconImageView.context)
                        .load(iconUrl).placeholder(defIcon)
                )
                itemOptions.into(itemTarget)
            } else {
                // A noble user without a URL gets the plain default icon with no frame, but the
                // crown and corner views are still shown.
                Glide.with(userIconImageView.context)
                    .load(defIcon)
                    .into(userIconImageView)
                userIconImageView.background = null
            }
            // In this branch the crown and corner are made visible right away, before the avatar
            // has finished loading.
            nobleCrownImageView.visibility = View.VISIBLE
            nobleCornerImageView.visibility = View.VISIBLE
        }
    }

    /**
     * 设置带有模糊效果的无翅膀的贵族头像样式
     * @param isNoble                是否贵族
     * @param iconUrl                用户头像
     * @param userIconImageView      用户头像View
     * @param nobleCrownImageView    皇冠View
     * @param nobleCornerImageView   贵族角标
     */
    fun setNobleWithoutWingWithBlur(
        isNoble: String?,
        iconUrl: String?,
        userIconImageView: AppCompatImageView,
        nobleCornerImageView: AppCompatImageView,
        nobleCrownImageView: AppCompatImageView
    ) {
        // Same branching as setNobleWithoutWing, except every load applies BlurTransformation and
        // then CircleCrop, including loads of the default icon.
        val defIcon = R.mipmap.user_default
        val nobleIcon = R.mipmap.noble_circle

        if (isNoble == null || isNoble == "0" || isNoble == "") {
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(userIconImageView.context)
                    .load(iconUrl)
                    .placeholder(defIcon)
                    .transform(BlurTransformation(userIconImageView.context), CircleCrop())
                    .transform(BlurTransformation(userIconImageView.context), CircleCrop())
                    .into(userIconImageView)
                userIconImageView.background = null
            } else {
                // Here the background is cleared before the load starts rather than after it.
                userIconImageView.background = null
                Glide.with(userIconImageView.context)
                    .load(defIcon)
                    .transform(BlurTransformation(userIconImageView.context), CircleCrop())
                    .into(userIconImageView)
            }
            nobleCrownImageView.visibility = View.GONE
            nobleCornerImageView.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(iconUrl)) {
                // Same background-and-frame target as in setNobleWithoutWing, except that the
                // avatar it receives is blurred.
                val itemTarget = object : ViewTarget<AppCompatImageView, Drawable>(userIconImageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        userIconImageView.background = resource
                        userIconImageView.setImageDrawable(userIconImageView.context.getDrawable(nobleIcon))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        userIconImageView.background = null
                    }
                }
                // The blur and the crop are set directly on the request, with no ArcadeUtil call.
                val itemOptions = Glide.with(userIconImageView.context)
                    .load(iconUrl).placeholder(defIcon)
                    .transform(BlurTransformation(userIconImageView.context), CircleCrop())
                itemOptions.into(itemTarget)
            } else {
                Glide.with(userIconImageView.context)
                    .load(defIcon)
                    .transform(BlurTransformation(userIconImageView.context), CircleCrop())
                    .into(userIconImageView)
                userIconImageView.background = null
            }
            nobleCrownImageView.visibility = View.VISIBLE
            nobleCornerImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Null, empty or "0" clears the text and hides the view; any other value gets a "VIP" prefix,
     * so "5" becomes "VIP5".
     */
    fun setVipLevel(levelNum: String?, vipFontTextView: VipFontTextView) {
        val levelNumStr: String
        if (TextUtils.isEmpty(levelNum) || TextUtils.equals(levelNum, "0")) {
            levelNumStr = ""
            vipFontTextView.text = levelNumStr
            vipFontTextView.visibility = View.GONE
        } else {
            levelNumStr = "VIP$levelNum"
            vipFontTextView.text = levelNumStr
            vipFontTextView.visibility = View.VISIBLE
        }
    }
}
