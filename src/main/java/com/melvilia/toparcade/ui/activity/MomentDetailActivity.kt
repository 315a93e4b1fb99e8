/*
 * Shows one moment with its author, like and comment counts and its comment thread, and lets the
 * user follow, like, comment or reply. onCreate binds and styles the views, then requests the
 * moment by the id taken from the launching intent. Until that request fills the moment field,
 * clicks that need it are dropped. The send button checks muting, empty input and level or noble
 * status, then picks one of three post requests by replyMode. Successful changes set needsRefresh,
 * so exitWithResult hands the updated moment back with result code 1; resetInput returns the input
 * to plain comment mode.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import app.callback.MomentCommentListCallback
import app.callback.UniversalMessageCallback
import app.callback.UniversalSimpleCallback
import app.ui.drawable.DrawableHolder
import app.ui.listener.MomentCommentCallback
import app.ui.listener.MomentDetailCallback
import app.ui.listener.MomentDetailViewCallback
import app.ui.listener.MomentReplyListener

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.data.bean.Moment
import com.melvilia.toparcade.data.bean.MomentComment
import com.melvilia.toparcade.data.bean.ReplyInfo
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil.getDefaultConfigData
import com.melvilia.toparcade.tools.SPUtil.getLoginInfo
import com.melvilia.toparcade.tools.SPUtil.getUserId
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.adapter.MomentCommentAdapter
import com.melvilia.toparcade.ui.dialog.PlayerInfoDialog
import com.melvilia.toparcade.ui.view.MultiplePictureLayout
import com.melvilia.toparcade.ui.view.ShapeTextView
import com.melvilia.toparcade.ui.view.TextEditTextView
import com.melvilia.toparcade.ui.view.VipFontTextView

import java.util.HashMap

/**
 * Handles its own clicks: onCreate registers this activity as the click listener for the action
 * views.
 */
class MomentDetailActivity : BaseActivity(), View.OnClickListener {

        lateinit var context: Context
        /**
         * Read-only alias that returns the same object as context.
         */
        val mContext: Context get() = context
        // 1: 评论动态, 2: 回复评论, 3: 回复回复
        @JvmField
        var replyMode = 1
        /**
         * Set after a successful follow or like and by resetInput. exitWithResult returns a result
         * only when it is true.
         */
        @JvmField
        var needsRefresh = false
        /**
         * Read only in reply mode 3. The code that sets replyMode to 3 must assign this first, or
         * Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var replyInfo: ReplyInfo
        /**
         * Read only in reply mode 2, so it must be assigned before replyMode becomes 2.
         */
        lateinit var selectedComment: MomentComment
        /**
         * Assigned only after the detail request returns. Clicks that read it are ignored until then.
         */
        lateinit var moment: Moment
        lateinit var momentId: String
        /**
         * Replaced in full on each successful loadComments call and shared with commentAdapter.
         */
        lateinit var momentComments: List<MomentComment>
        lateinit var commentAdapter: MomentCommentAdapter
        lateinit var options: RequestOptions
        lateinit var followButton: ShapeTextView
        lateinit var chatSendButton: ShapeTextView
        lateinit var moreButton: ShapeTextView
        lateinit var chatEditText: TextEditTextView
        lateinit var likeText: AppCompatTextView
        lateinit var commentRecyclerView: RecyclerView
        lateinit var commentText: AppCompatTextView
        lateinit var tvUserName: AppCompatTextView
        lateinit var contentText: AppCompatTextView
        lateinit var levelText: VipFontTextView
        lateinit var timeText: AppCompatTextView
        lateinit var momentLabelText: AppCompatTextView
        lateinit var commentCountText: AppCompatTextView
        lateinit var labelImage: AppCompatImageView
        lateinit var userLayout: LinearLayoutCompat
        lateinit var nobleCornerImage: AppCompatImageView
        lateinit var nobleCrownImage: AppCompatImageView
        lateinit var nobleThumbText: AppCompatTextView
        lateinit var nobleCommentText: AppCompatTextView
        lateinit var userIconImage: AppCompatImageView
        lateinit var defaultConfig: DefaultConfigData
        lateinit var postContentLayout: MultiplePictureLayout

    override fun onClick(v: View) {
        super.onClick(v)
        // These four actions read moment. The check is isInitialized rather than a null test
        // because reading an unassigned lateinit property throws.
        if (!::moment.isInitialized && v.id in intArrayOf(R.id.tv_follow, R.id.tv_chat_send, R.id.tv_like, R.id.ll_user)) return
        when (v.id) {
            R.id.titlbarback -> exitWithResult()
            R.id.tv_follow -> {
                topArcadeRequest.followUser(getUserId(context), moment.userId, 0, object : UniversalSimpleCallback {
                    override fun onError(code: Int) {
                        ToastUtil.showMessage(context, "操作失败，请重试")
                    }

                    // Only the local copy is marked as followed, and nothing on screen is redrawn
                    // here. needsRefresh lets the caller receive the change on exit.
                    override fun onSuccess(universalBean: UniversalBean?) {
                        ToastUtil.showMessage(context, universalBean!!.info)
                        moment.isFollowed = 1
                        needsRefresh = true
                    }
                })
            }
            R.id.tv_chat_send -> {
                // Status 2 blocks every send mode, before the input is even checked.
                if (2 == getLoginInfo(context).userInfo.userStatus) {
                    ToastUtil.showMessage(context, "因您违规，已被禁言")
                    return
                }
                if (TextUtils.isEmpty(chatEditText!!.text)) {
                    ToastUtil.showMessage(context, "还没有输入任何内容~")
                    return
                }
                val vipLevel = getLoginInfo(context).userInfo.levelNum
                // Both tests must fail to block. With vipLimit 5, a user at level 3 who is not
                // noble (whetherNoblePlayer 0) gets the toast. The same user with
                // whetherNoblePlayer 1 passes, and any user at level 5 or above passes whatever
                // their noble status.
                if (vipLevel < defaultConfig.vipLimit) {
                    if (getLoginInfo(context).userInfo
                            .whetherNoblePlayer != 1
                    ) {
                        ToastUtil.showMessage(
                            context,
                            "贵族或VIP" + defaultConfig.vipLimit + "及以上才可发布评论"
                        )
                        return
                    }
                }

                // Any replyMode other than 1, 2 or 3 sends nothing. The text box is not cleared at
                // this point.
                when (replyMode) {
                    1 -> topArcadeRequest.postComment(
                        getUserId(context), moment.id, chatEditText!!.text.toString(),
                        MomentCommentCallback(this)
                    )
                    2 -> {
                        val paramsMap = HashMap<String, String>()
                        paramsMap["userId"] = getUserId(context)
                        paramsMap["momentId"] = moment.id
                        paramsMap["commentId"] = selectedComment.commentId
                        paramsMap["replyContent"] = chatEditText!!.text.toString()
                        // Mode 2 replies to the comment as a whole, so it sends no target reply id
                        // or user.
                        paramsMap["replyType"] = "1" //1评论回复 2，回复回复
                        topArcadeRequest.postCommentReply(
                            paramsMap,
                            MomentDetailCallback(this)
                        )
                    }
                    3 -> {
                        val params = HashMap<String, String>()
                        params["userId"] = getUserId(context)
                        params["replyContent"] = chatEditText!!.text.toString()
                        params["momentId"] = moment.id
                        // Mode 3 targets one reply, so the comment id, reply id and reply author
                        // are all taken from replyInfo rather than selectedComment.
                        params["commentId"] = replyInfo.commentId
                        params["toReplyId"] = replyInfo.id
                        params["toReplyUserId"] = replyInfo.userId
                        params["replyType"] = "2" //1评论回复 2，回复回复
                        topArcadeRequest.postCommentReply(
                            params,
                            MomentDetailCallback(this)
                        )
                    }
                }
            }
            R.id.tv_like -> {
                // Holds the requested new state: 1 to like, 0 to unlike. With isThumbed 0 and
                // thumbsNum 7, random is 1, and success leaves isThumbed 1 and thumbsNum 8. Any
                // non-zero isThumbed is treated as already liked.
                val random = if (moment.isThumbed == 0) 1 else 0
                topArcadeRequest.thumbsMoment(getUserId(context), moment.id, random, object : UniversalMessageCallback {
                    override fun onError(code:Int, msg: String?) {
                        ToastUtil.showMessage(context, msg.toString())
                    }

                    override fun onError(code: Int) {
                        ToastUtil.showMessage(context, "点赞失败，请重试")
                    }
                    // The local counters change only after the server confirms, so a failed
                    // request leaves the display as it was.
                    override fun onSuccess(universalBean: UniversalBean?) {
                        moment.isThumbed = random
                        moment.thumbsNum =
                            if (random == 0) moment.thumbsNum - 1 else moment.thumbsNum + 1
                        ToastUtil.showMessage(context, universalBean!!.info)
                        updateLikeState()
                        needsRefresh = true
                    }
                })
            }
            // Switches back to commenting on the moment itself. Any text already typed is kept.
            R.id.tv_comment -> {
                replyMode = 1
                chatEditText!!.hint = "评论一下再走吧~"
            }
            R.id.ll_user -> {
                // Tapping your own moment's author area does nothing; the info dialog opens only
                // for other users.
                if (TextUtils.equals(moment.userId, getLoginInfo(context).userInfo.userId)) return
                val dialog = PlayerInfoDialog(context, moment.userId)
                dialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips all setup when the activity is already finishing. onDestroy still runs super and
        // removes the entry from activityList.
        if (isFinishing) return
        // Registered in the application's activity list here and removed again in onDestroy.
        MyApplication2.getInstance().activityList.add(this)
        context = this
        inflateContent(R.layout.activity_moment_detail)
        titleView!!.text = "动态详情"
        setTitleTypeface(1)
        setTitleColor(context.getColor(R.color.text_color3))
        // Throws if the intent has no extras at all. A missing key turns into the string "null"
        // through toString.
        momentId = intent.extras!!.getString("momentId").toString()

        tvUserName = findViewById(R.id.tv_user_name)
        contentText = findViewById(R.id.tv_content)
        levelText = findViewById(R.id.tv_level)
        timeText = findViewById(R.id.tv_time)
        followButton = findViewById(R.id.tv_follow)
        chatSendButton = findViewById(R.id.tv_chat_send)
        chatEditText = findViewById(R.id.et_chat)
        commentText = findViewById(R.id.tv_comment)
        likeText = findViewById(R.id.tv_like)
        moreButton = findViewById(R.id.tv_more)
        commentCountText = findViewById(R.id.tv_comment_count)
        labelImage = findViewById(R.id.iv_lable_img)
        userLayout = findViewById(R.id.ll_user)
        nobleCornerImage = findViewById(R.id.iv_noble_corner)
        nobleCrownImage = findViewById(R.id.iv_noble_crown)
        nobleThumbText = findViewById(R.id.tv_noble_thumb)
        nobleCommentText = findViewById(R.id.tv_noble_comment)
        userIconImage = findViewById(R.id.iv_user_icon)
        momentLabelText = findViewById(R.id.tv_moment_lable)
        commentRecyclerView = findViewById(R.id.recyclerView_comment)
        postContentLayout = findViewById(R.id.postContentLayout)

        nobleThumbText!!.background =
            DrawableHolder.roundSolid(nobleThumbText!!.context.getColor(R.color.yellow_ff7), 100f)
        nobleCommentText!!.background =
            DrawableHolder.roundSolid(nobleCommentText!!.context.getColor(R.color.yellow_ff7), 100f)
        chatEditText!!.background =
            DrawableHolder.roundSolid(context.getColor(R.color.grey_f9), 100f)
        chatSendButton!!.background = DrawableHolder.roundGradient(
            100f, intArrayOf(context.getColor(R.color.yellow_f8c), context.getColor(R.color.yellow_f8c))
        )
        followButton!!.background =
            DrawableHolder.roundSolid(followButton!!.context.getColor(R.color.grey_f5), 100f)
        momentLabelText!!.background =
            DrawableHolder.roundSolid(followButton!!.context.getColor(R.color.grey_f5), 100f)
        // The title back button is not in this list, so its click arrives through whatever
        // BaseActivity wires up.
        val ids = arrayOf<View>(chatSendButton!!, likeText!!, commentText!!, followButton!!,moreButton!!,userLayout!!)
        for (view in ids) view.setOnClickListener(this)

        // The request is issued before the adapter and defaultConfig are assigned just below.
        topArcadeRequest.getMomentInfo(getUserId(context), momentId, MomentDetailViewCallback(this))

        // 评论列表随页面滚动，自身不滚动
        commentRecyclerView!!.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            // Returning false keeps the list from taking vertical drags, so every row is laid out
            // and an outer container does the scrolling.
            override fun canScrollVertically(): Boolean = false
        }
        commentAdapter = MomentCommentAdapter()
        commentRecyclerView!!.adapter = commentAdapter
        // Reply taps in a row come back through this activity via MomentReplyListener.
        commentAdapter.replyListener = MomentReplyListener(this)
        // Read once here, so the vipLimit used at send time is this snapshot.
        defaultConfig  = getDefaultConfigData(this)

    }

     override fun onDestroy() {
         super.onDestroy()
         MyApplication2.getInstance().activityList.remove((this))
     }
    /**
     * Back is routed through exitWithResult so a pending result is set before finishing. Returning
     * true stops the default back handling from also running.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reads moment.id, so it may run only after the moment has been assigned.
     */
    fun loadComments() {
        topArcadeRequest.listMomentComments(getUserId(context), moment.id, object : MomentCommentListCallback {
            override fun onError(code: Int) {
                ToastUtil.showMessage(context, "获取评论数据失败，请重试 -$code")
            }
            // The total adds every reply to the top-level count. For three comments whose
            // replyInfos have sizes 2, null and 0, count is 3 + 2 = 5, shown as 所有评论(5).
            override fun onSuccess(array: List<MomentComment>?) {
                // A null list throws here, before the adapter is touched.
                momentComments = array!!
                commentAdapter.comments = momentComments
                commentAdapter.notifyDataSetChanged()
                // 评论数加上所有回复数
                var count = momentComments.size
                for (i in momentComments.indices) {
                    if (momentComments[i].replyInfos != null)
                        if ((momentComments[i].replyInfos.size > 0))
                            count += momentComments[i].replyInfos.size
                }
                commentCountText.setText(("所有评论($count)"))
            }
        })
    }

    /**
     * Without needsRefresh no result is set, so the caller gets the default canceled result. With
     * it, moment must be assigned, and it is passed as an extra, which requires Parcelable or
     * Serializable.
     */
    fun exitWithResult() {
        if (needsRefresh) {
            val intent = Intent()
            intent.putExtra("momentInfo", moment)
            setResult(1, intent)
        }
        finish()
    }

    /**
     * Updates the count on the comment button from moment.commentNum. The thread header count is
     * computed separately in loadComments.
     */
    fun updateCommentCount() {
        commentText.setText(moment.commentNum.toString())
    }

    /**
     * The count and the heart icon come from the same moment fields, so this should run after
     * isThumbed and thumbsNum change together.
     */
    fun updateLikeState() {
        likeText.setText((moment.thumbsNum.toString()))
        likeText.setCompoundDrawablesWithIntrinsicBounds(
            if (moment.isThumbed == 0)
                context.getDrawable(R.mipmap.comment_heart) else context.getDrawable(R.mipmap.comment_heart_red),
            null,
            null,
            null
        )
    }

    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow, meaning no extra hide options.
         */
        const val FLAG_NONE = 0

        /**
         * Static so that Java callers can reset a given activity instance without holding a Kotlin
         * reference to the companion.
         */
        @JvmStatic
        fun resetInput(activity: MomentDetailActivity) {
            // Marks the moment as changed, so the caller receives it on exit.
            activity.needsRefresh = true
            activity.replyMode = 1
            activity.chatEditText!!.hint = "评论一下再走吧~"
            activity.chatEditText!!.setText("")
            val service = activity.getSystemService(
                InputMethodManager::class.java
            )
            // Hides the keyboard using the window's decor view token, which works whatever view
            // currently has focus.
            service.hideSoftInputFromWindow(activity.window.decorView.windowToken, FLAG_NONE)
        }
    }
}
