/*
 * Shows the message hub: three unread badges for likes, comments and follows, and a list headed by
 * the newest system and activity messages. onCreate wires the views, decides whether the comment
 * group is visible from the stored function config and the app metadata, and attaches a
 * MessageAdapter. Every onResume calls requestMessageData, which fetches the summary for the
 * stored user id, formats each badge and hands the newest system and activity messages to the
 * adapter with the system unread count. Clicks on the three rows go through onClick, which opens
 * the matching screen unless ClickUtil reports a fast repeat click.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.MessageDataCallback
import app.ui.adapter.MessageAdapter
import app.ui.listener.MessageRefreshClickListener
import app.ui.listener.MessageTabClickListener
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.BottomFunc
import com.melvilia.toparcade.data.bean.MessageData
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.AppInfoHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class MessageActivity : BaseActivity() {
    lateinit var mContext: Context
    lateinit var llThumbs: LinearLayoutCompat
    lateinit var llComment: LinearLayoutCompat
    lateinit var llOrder: LinearLayoutCompat
    lateinit var llCommentGroup: LinearLayoutCompat
    lateinit var recyclerView: RecyclerView
    lateinit var tvThumbsUnreadNum: AppCompatTextView
    lateinit var tvThumbsCommentNum: AppCompatTextView
    lateinit var tvThumbsFollowNum: AppCompatTextView
    lateinit var mMessageData: MessageData
    lateinit var mMessageAdapter: MessageAdapter
    /**
     * Badge text sizes: NORMAL_TEXTSIZE for counts 1 to 99, the smaller OTHER_TEXTSIZE when the
     * label is MAX_DISPLAY_STR.
     */
    val NORMAL_TEXTSIZE = 12f
    val OTHER_TEXTSIZE = 8f
    /**
     * Counts above MAX_DISPLAY are capped in the badge text, so a count of 150 shows as "99+".
     */
    val MAX_DISPLAY = 99
    val MAX_DISPLAY_STR = "99+"
    /**
     * Header list reused across fetches and rebuilt on each success; it holds zero to two entries,
     * the system message first.
     */
    var firstMessages: MutableList<MessageData.ActivityMessage.FirstMessage> = ArrayList()

    companion object {
        // Value of BottomFunc.isShow that hides the comment group.
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup stops if the activity is already finishing after the base onCreate; the lateinit
        // views are then never assigned.
        if (isFinishing) return

        // The activity is added to the application's activity list here and removed again in
        // onDestroy.
        MyApplication2.getInstance().activityList.add(this)
        mContext = this
        inflateContent(R.layout.activity_message)
        titleTextView!!.text = "消息"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        setRightTextVisible(true)
        rightTextView!!.text = "一键已读"
        setRightTextColor(R.color.text_color3)
        llThumbs = findViewById(R.id.ll_thumbs)
        llComment = findViewById(R.id.ll_comment)
        llOrder = findViewById(R.id.ll_order)
        llCommentGroup = findViewById(R.id.ll_comment_group)
        recyclerView = findViewById(R.id.recyclerView1)
        tvThumbsUnreadNum = findViewById(R.id.tv_thumbs_unread_num)
        tvThumbsCommentNum = findViewById(R.id.tv_thumbs_comment_num)
        tvThumbsFollowNum = findViewById(R.id.tv_thumbs_follow_num)
        llThumbs.setOnClickListener(this)
        llComment.setOnClickListener(this)
        llOrder.setOnClickListener(this)
        // The right title text, labelled as mark-all-read, gets its own listener instead of going
        // through onClick.
        rightTextView!!.setOnClickListener(MessageRefreshClickListener(this@MessageActivity))
        val config = SPUtil.getFunctionConfig(mContext)
        val bottomFuncs = config.bottomFunc
        if (bottomFuncs != null) {
            var bottomFunc: BottomFunc? = null
            // Takes the first config entry whose mbigTypeCode is 2; later entries with the same
            // code are ignored.
            for (i in bottomFuncs.indices) {
                if (bottomFuncs[i].mbigTypeCode == 2) {
                    bottomFunc = bottomFuncs[i]
                    break
                }
            }
            // isShow equal to DEFAULT_VALUE (0) hides the comment group and any other value shows
            // it; with no matching entry or no bottomFunc list, the layout's own visibility stays.
            if (bottomFunc != null) {
                if (bottomFunc.isShow == DEFAULT_VALUE) {
                    llCommentGroup.visibility = View.GONE
                } else {
                    llCommentGroup.visibility = View.VISIBLE
                }
            }
        }

        // This check runs after the config check, so for this metadata value the comment group is
        // hidden whatever the config says.
        if (AppInfoHelper.getMetaDataFromApp(mContext) == "huawei") {
            llCommentGroup.visibility = View.GONE
        }

        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mMessageAdapter = MessageAdapter()
        recyclerView.adapter = mMessageAdapter
        // Item clicks in the list go to MessageTabClickListener, not to this activity's onClick.
        mMessageAdapter.recyclerViewClickListener = MessageTabClickListener(this@MessageActivity)

    }

    override fun onClick(v: View) {
        // The fast-click check runs before super.onClick, so a repeated click also skips the base
        // class handling.
        if (ClickUtil.isFastClick()) {
            return
        }
        super.onClick(v)
        when (v.id) {
            R.id.ll_thumbs -> {
                ActivityHelper.toMessageThumbActivity(mContext)
            }
            R.id.ll_comment -> {
                ActivityHelper.toMessageCommentActivity(mContext)
            }
            R.id.ll_order -> {
                ActivityHelper.toFollowActivity(mContext, 1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the badges and header each time the screen comes back
        // to the foreground, including after returning from the screens opened in onClick.
        requestMessageData()
    }

    fun requestMessageData() {
        topArcadeRequest.listMessages(SPUtil.getUserId(mContext), object : MessageDataCallback {
            override fun onSuccess(data: MessageData?) {
                // mMessageData is assigned only here, so it stays uninitialized until the first
                // successful fetch.
                mMessageData = data!!
                //赞
                if (mMessageData.dynamicMessage.notReadNumLikes > 0) {
                    // A positive count above MAX_DISPLAY shows MAX_DISPLAY_STR at OTHER_TEXTSIZE,
                    // a count from 1 to 99 shows the number at NORMAL_TEXTSIZE (42 shows "42"),
                    // and zero or less hides the badge; the comment and follow badges below use
                    // the same rule.
                    if (mMessageData.dynamicMessage.notReadNumLikes > MAX_DISPLAY) {
                        tvThumbsUnreadNum.text = MAX_DISPLAY_STR
                        tvThumbsUnreadNum.textSize = OTHER_TEXTSIZE
                    } else {
                        tvThumbsUnreadNum.text = mMessageData.dynamicMessage.notReadNumLikes.toString()
                        tvThumbsUnreadNum.textSize = NORMAL_TEXTSIZE
                    }
                    tvThumbsUnreadNum.visibility = View.VISIBLE
                } else {
                    tvThumbsUnreadNum.visibility = View.GONE
                }

                //评论
                if (mMessageData.dynamicMessage.notReadNumComment > 0) {
                    if (mMessageData.dynamicMessage.notReadNumComment > MAX_DISPLAY) {
                        tvThumbsCommentNum.text = MAX_DISPLAY_STR
                        tvThumbsCommentNum.textSize = OTHER_TEXTSIZE
                    } else {
                        tvThumbsCommentNum.textSize = NORMAL_TEXTSIZE
                        tvThumbsCommentNum.text = mMessageData.dynamicMessage.notReadNumComment.toString()
                    }
                    tvThumbsCommentNum.visibility = View.VISIBLE
                } else {
                    tvThumbsCommentNum.visibility = View.GONE
                }

                //关注
                if (mMessageData.dynamicMessage.notReadNumFollow > 0) {
                    if (mMessageData.dynamicMessage.notReadNumFollow > MAX_DISPLAY) {
                        tvThumbsFollowNum.text = MAX_DISPLAY_STR
                        tvThumbsFollowNum.textSize = OTHER_TEXTSIZE
                    } else {
                        tvThumbsFollowNum.textSize = NORMAL_TEXTSIZE
                        tvThumbsFollowNum.text = mMessageData.dynamicMessage.notReadNumFollow.toString()
                    }
                    tvThumbsFollowNum.visibility = View.VISIBLE
                } else {
                    tvThumbsFollowNum.visibility = View.GONE
                }

                // The header is rebuilt from scratch: each present message gets messageEnumType 0
                // for system or 1 for activity before it is added, and a null message is left out.
                firstMessages.clear()
                if (mMessageData.sysMessage.firstMessage != null) {
                    mMessageData.sysMessage.firstMessage.messageEnumType = 0
                    firstMessages.add(mMessageData.sysMessage.firstMessage)
                }
                if (mMessageData.activityMessage.firstMessage != null) {
                    mMessageData.activityMessage.firstMessage.messageEnumType = 1
                    firstMessages.add(mMessageData.activityMessage.firstMessage)
                }
                // The adapter receives the rebuilt header list together with the system unread
                // count.
                mMessageAdapter.setSysHeader(firstMessages, mMessageData.sysMessage.notReadNumMessage)
            }

            override fun onError(errorCode: Int) {
                // On failure only a request-failed toast appears; the badges and header keep their
                // last values.
                ToastUtil.showMessage(mContext, "数据请求失败，请重试")
            }
        })
    }
}
