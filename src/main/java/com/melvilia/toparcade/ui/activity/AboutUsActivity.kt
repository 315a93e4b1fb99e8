/*
 * "About us" screen. onCreate registers the activity in the application's activityList, which
 * onDestroy undoes, then inflates the layout and styles the title. initView fills the rest: a
 * two-part clickable protocol line, the app version, and contact name and time text from the
 * stored default config. The contact value is then replaced from, or hidden according to, the
 * logged-in user's clientWeChat.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.AppInfoHelper
import com.melvilia.toparcade.tools.SPUtil
import app.ui.listener.ProtocolClickableSpan
import app.ui.listener.ProtocolClickableSpan2

/**
 * 关于我们
 */
class AboutUsActivity: BaseActivity() {

    lateinit var tvProtocol: TextView
    lateinit var tvVersionName: TextView
    lateinit var tvContactWayValue: TextView
    lateinit var tvContactWay: TextView
    lateinit var tvTime: TextView
    lateinit var tvTimeValue: TextView

    lateinit var mContext: Context
    lateinit var spannableString: SpannableString
    lateinit var mDefaultConfigData : DefaultConfigData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here also skips initView, so the lateinit view fields stay unassigned in that
        // case.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        mContext = this

        inflateContent(R.layout.activity_about_us)

        titleView!!.text = "关于我们"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))

        initView()
    }

    private fun initView() {
        tvProtocol = findViewById(R.id.tv_protocol)
        tvVersionName = findViewById(R.id.tv_version_name)
        tvContactWayValue = findViewById(R.id.tv_contact_way_value)
        tvContactWay = findViewById(R.id.tv_contact_way)
        tvTime = findViewById(R.id.tv_time)
        tvTimeValue = findViewById(R.id.tv_time_value)

        // The resulting text is 《user》|《privacy》, built from the two protocol string resources.
        spannableString = SpannableString("《${getString(R.string.protocol_user)}》|《${getString(R.string.protocol_privacy)}》")

        // The spans use fixed offsets. 0–6 and 7–13 cover the two bracketed titles only when each
        // protocol string is exactly 4 characters long (《 + 4 + 》 = 6, then | at index 6). Other
        // lengths shift the clickable ranges, and shorter text can make setSpan throw.
        spannableString.setSpan(ProtocolClickableSpan(this), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ProtocolClickableSpan2(this), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is required for the ClickableSpans to receive taps at all.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = spannableString

        //去除点击高亮背景
        tvProtocol.highlightColor = Color.TRANSPARENT


        tvVersionName.text = AppInfoHelper.getVersionName(this)

        mDefaultConfigData = SPUtil.getDefaultConfigData(mContext)
        tvContactWay.text = mDefaultConfigData.contactName
        // This config value is visible only briefly. The user-info branch below either overwrites
        // it or hides the view.
        tvContactWayValue.text = mDefaultConfigData.clientWeChat
        tvTime.text = mDefaultConfigData.contactTime
        tvTimeValue.text = mDefaultConfigData.clientWeChatTime

        val loginInfo = SPUtil.getLoginInfo(mContext)
        val userInfo: UserInfo = loginInfo.userInfo
        // An empty or null user clientWeChat hides the contact value entirely. The config fallback
        // set above is not shown.
        if (TextUtils.isEmpty(userInfo.clientWeChat)){
            tvContactWayValue.visibility = View.GONE
        }else{
            tvContactWayValue.text = userInfo.clientWeChat
            tvContactWayValue.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(userInfo.clientWeChat)) {
            tvContactWayValue.text = userInfo.clientWeChat
        }
    }

    /**
     * Removes the entry that onCreate added, so the application list does not keep a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }
}
