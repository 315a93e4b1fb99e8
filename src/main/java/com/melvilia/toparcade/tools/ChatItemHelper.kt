/*
 * Builds a styled chat line from a VIP level, a user name and a message: plain "name：content" text
 * for levels below 1, and otherwise a badge, six spaces, a colored name and a white message.
 */
package com.melvilia.toparcade.tools

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object ChatItemHelper {

    /**
     * One span instance, created once for the object, is attached to the badge of every line this
     * helper builds.
     */
    private val mBackgroundSpan = RoundedBackgroundSpan(Color.parseColor("#FF7E00"), Color.parseColor("#ffffff"))
    fun getChatItemSpannableStringBuilder(vipLevel: Int, userName: String, chatContent: String, underLineUserName: Boolean, context: Context): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder()
        if (vipLevel < 1) {
            spannableBuilder.append("$userName：$chatContent")
        } else {
            val vipShow = "VIP$vipLevel"
            // The trailing space is part of the badge text but lies outside both spans; for
            // vipLevel 3 the text is "VIP3 " and the spans cover only the first four characters.
            val mVipSpannable = SpannableString("$vipShow ")
            mVipSpannable.setSpan(FontsUtil.getInstance(context).getTypefaceYouSheBiaoTiSpan(), 0, vipShow.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mVipSpannable.setSpan(mBackgroundSpan, 0, vipShow.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val mUserNameSpannable = SpannableString(userName)
            // The name is drawn gold when underLineUserName is true and white otherwise; no
            // underline span is set.
            mUserNameSpannable.setSpan(ForegroundColorSpan(Color.parseColor(if (underLineUserName) "#f8c113" else "#ffffff")), 0, mUserNameSpannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            val mChatMessageSpannable = SpannableString("：$chatContent")
            // The span end of chatContent.length + 1 counts the leading full-width colon, so the
            // span covers the whole segment.
            mChatMessageSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 0, chatContent.length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


            spannableBuilder.clear()
            spannableBuilder.append(mVipSpannable)
            spannableBuilder.append("      ")
            spannableBuilder.append(mUserNameSpannable)
            spannableBuilder.append(mChatMessageSpannable)
        }
        return spannableBuilder
    }
}
