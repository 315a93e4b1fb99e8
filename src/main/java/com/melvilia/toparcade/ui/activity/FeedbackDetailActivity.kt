/*
 * Shows one feedback entry passed in as JSON under the "feedBackDetail" extra, filling its text
 * fields and picture strip, then fetches the same entry from the server to get the support
 * replies. The fetched reply list is kept in feedbackReplyList and handed to the chat adapter. The
 * commit button reads that list, so a follow-up question can only be sent once at least one reply
 * has loaded, and the question is attached to the first reply's id.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import app.callback.FeedBackDetailCallback
import app.ui.adapter.FeedbackPicAdapter
import app.ui.adapter.FeedbackReplyAdapter

import app.enums.EnumHelper
import app.ui.drawable.DrawableHolder

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.FeedBackDetail
import com.melvilia.toparcade.data.bean.FeedbackReply
import com.melvilia.toparcade.tools.LinearLayoutSpaceItemDecoration
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView
import com.melvilia.toparcade.ui.view.TextEditTextView
import app.ui.listener.FeedbackQuestionCallback

class FeedbackDetailActivity : BaseActivity(), View.OnClickListener {

    lateinit var mContext: Context
    lateinit var tvMachineName: TextView
    lateinit var tvTypeName: TextView
    lateinit var tvTime: TextView
    lateinit var tvContent: TextView
    lateinit var recyclerviewPic: RecyclerView
    lateinit var recyclerviewChat: RecyclerView
    lateinit var tvCommit: ShapeTextView
    lateinit var etChat: TextEditTextView
    /**
     * Parsed from the intent in onCreate; its id keys both the reply lookup and any follow-up
     * question.
     */
    lateinit var feedBackDetail:FeedBackDetail
    lateinit var mFeedbackDetailReplyAdapter : FeedbackReplyAdapter
    /**
     * Starts empty and is replaced only by a successful loadReplies, so until then onClick refuses
     * every follow-up.
     */
    var feedbackReplyList:List<FeedbackReply> = ArrayList()


    /**
     * Only the commit button is handled, and the checks run in order, so the missing-reply toast
     * wins over the empty-input toast; a request goes out only when both pass.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.tv_commit -> {
                // This return also keeps the index 0 lookup below from running on an empty list;
                // the follow-up is tied to the first reply's id.
                if(feedbackReplyList.size == 0){
                    ToastUtil.showMessage(mContext,"等待客服回复后才能继续追问~")
                    return
                }
                if(TextUtils.isEmpty(etChat.text.toString())){
                    ToastUtil.showMessage(mContext,"请输入追加提问的内容")
                    return
                }
                //追问
                getTopArcadeRequest().replyFeedback(SPUtil.getUserId(mContext),feedBackDetail.id,feedbackReplyList[0].id,etChat.text.toString(),
                    FeedbackQuestionCallback(this)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after super.onCreate, setup stops before it is
        // added to the app's activity list.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        mContext = this
        inflateContent(R.layout.activity_feedback_detail)
        titleView!!.text = "反馈详情"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(ContextCompat.getColor(this, R.color.text_color3))
        val bundle : Bundle? = intent.extras
        val gson = Gson()
        // bundle!! throws when the activity is started without extras.
        feedBackDetail = gson.fromJson(bundle!!.getString("feedBackDetail"), FeedBackDetail::class.java)
        tvContent = findViewById(R.id.tv_content)
        tvTime = findViewById(R.id.tv_time)
        tvTypeName = findViewById(R.id.tv_type_name)
        tvMachineName = findViewById(R.id.tv_machine_name)
        recyclerviewPic = findViewById(R.id.recyclerView_pic)
        recyclerviewChat = findViewById(R.id.recyclerView_chat)
        tvCommit = findViewById(R.id.tv_commit)
        val llChat : LinearLayoutCompat = findViewById(R.id.ll_chat)
        etChat  = findViewById(R.id.et_chat)

        val colors = intArrayOf(mContext.getColor(R.color.yellow_ff9), mContext.getColor(R.color.yellow_ff8))
        // A new GradientDrawable is put in DrawableHolder here, and its colours, direction and
        // corners are set on that instance before the button takes it.
        DrawableHolder.drawable = GradientDrawable()
        DrawableHolder.drawable.colors = colors
        DrawableHolder.drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT //渐变颜色从左到右
        //四个角，实际上，是每两个对应一个角，左上，右上，右下，左下
        DrawableHolder.drawable.cornerRadii = floatArrayOf(100f, 100f,  100f, 100f,100f,100f, 100f, 100f)
        tvCommit.setBackground(DrawableHolder.drawable)
        // Clicks go to onClick above, which picks the action by view id.
        tvCommit.setOnClickListener(this)
        tvContent.text = feedBackDetail.problemDescription
        tvTypeName.text = EnumHelper.getFeedBackTypeName(feedBackDetail.problemType)
        tvMachineName.text = EnumHelper.getFeedBackMachineName(feedBackDetail.mtype)
        tvTime.text = feedBackDetail.formattedFeedbackTime
        // initPics uses only the intent data, while loadReplies goes to the server and fills the
        // chat list later, in its callback.
        initPics()


        recyclerviewChat.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mFeedbackDetailReplyAdapter = FeedbackReplyAdapter()
        recyclerviewChat.adapter = mFeedbackDetailReplyAdapter
        loadReplies()


    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }


    /**
     * Builds the horizontal picture strip from picList, a comma-separated string, so "a.jpg,b.jpg"
     * becomes two urls. When picList is null or empty the strip gets no layout manager or adapter
     * and shows nothing.
     */
    fun initPics(){
        if("" == feedBackDetail.picList || null == feedBackDetail.picList){
            Logger.d("without feedback pics,do not init")
            return
        }
        //以逗号\\,为间断分割转为链接List
        var list = feedBackDetail.picList.split(",")
        val urls: MutableList<String> = mutableListOf()
        for (i in list){
            urls.add(i)
        }


        recyclerviewPic.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        recyclerviewPic.addItemDecoration(LinearLayoutSpaceItemDecoration(20))
        val adapter = FeedbackPicAdapter()
        // The adapter receives its own ArrayList copy of urls.
        adapter.urls = ArrayList(urls)
        adapter.notifyDataSetChanged()
        recyclerviewPic.adapter = adapter
    }

    /**
     * Fetches this feedback again by id for the current user. On success, both the field that
     * gates follow-ups and the chat adapter get the returned reply list.
     */
    fun loadReplies(){
        getTopArcadeRequest().findFeedbackById(SPUtil.getUserId(mContext),feedBackDetail.id, object :
            FeedBackDetailCallback {
            override fun onSuccess(detail: FeedBackDetail?) {
                // detail!! throws if the callback reports success with null.
                feedbackReplyList = detail!!.feedbackReplyList
                mFeedbackDetailReplyAdapter.replies = detail.feedbackReplyList
                mFeedbackDetailReplyAdapter.notifyDataSetChanged()
            }

            // On error a message is shown; the reply list keeps its old contents and follow-ups stay
            // blocked if it was empty.
            override fun onError(code: Int) {
                Logger.d("load feedback replies failed, code: $code")
                ToastUtil.showMessage(mContext,"回复加载失败，请稍后重试")
            }

        })
    }
}
