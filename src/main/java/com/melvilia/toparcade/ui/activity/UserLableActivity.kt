/*
 * Screen that shows the signed-in user's name and image above a grid of labels, and lets the user
 * save one chosen label. onCreate binds the views, builds the commit button's gradient background,
 * and fills the header from stored login info. It then asks the server for the label list, with a
 * UserLableListener built around this activity. refreshUi runs again on every resume, so the
 * header and bottom bar follow the stored login info. The right title text saves selectedLable,
 * the bottom button opens the noble screen, and the activity is added to the application's
 * activityList for its lifetime.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.UserLableInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import app.ui.adapter.UserLableAdapter
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.ui.view.ShapeTextView
import app.ui.listener.UserLableListener
import app.ui.listener.UserLableSaveListener
import app.ui.listener.UserLabelClickListener

/**
 * 用户标签
 */
class UserLableActivity : BaseActivity() {
    /**
     * Set in onCreate before refreshUi is called, because refreshUi and onClick read it.
     */
    lateinit var mContext: Context

    lateinit var recyclerView: RecyclerView
    lateinit var mUserLableAdapter : UserLableAdapter
    lateinit var tvName : AppCompatTextView
    lateinit var ivLable : AppCompatImageView
    lateinit var tvCommit : ShapeTextView
    lateinit var ll_bottom : LinearLayoutCompat

    /**
     * Replaced on each refreshUi; onClick dereferences it with !!, so it relies on refreshUi
     * having run first.
     */
    var loginInfo : LoginInfo? = null
    var lableList : List<UserLableInfo> = ArrayList()

    /**
     * This file only reads it: while it is null, tapping save sends nothing.
     */
    var selectedLable : UserLableInfo? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If super.onCreate has already finished the activity, nothing is registered, inflated or
        // requested.
        if (isFinishing) return
        // Paired with the removal in onDestroy, so the list holds this activity only while it
        // exists.
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_user_lable)
        titleView!!.text = "用户标签"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        setRightTextVisible(true)
        rightTextView!!.text = "保存"
        setRightTextColor(R.color.text_color3)

        mContext = this
        recyclerView = findViewById(R.id.recyclerView1)
        tvName = findViewById(R.id.tv_name)
        ivLable = findViewById(R.id.iv_lable_right_arrow)
        tvCommit = findViewById(R.id.tv_commit)
        ll_bottom = findViewById(R.id.ll_bottom)

        // Labels are laid out three per row.
        recyclerView.layoutManager = GridLayoutManager(this,3)
        mUserLableAdapter = UserLableAdapter()
        recyclerView.adapter = mUserLableAdapter
        mUserLableAdapter.listener = UserLabelClickListener(this)

        val shadeList = intArrayOf(getColor(R.color.yellow_f8d),getColor(R.color.yellow_e7c))
        // Each onCreate puts a new GradientDrawable into the shared DrawableHolder, then sets that
        // same object as tvCommit's background.
        DrawableHolder.drawable = GradientDrawable()
        DrawableHolder.drawable.colors = shadeList //指定GradientDrawable的渐变颜色
        DrawableHolder.drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT //修改渐变方向
        //设置按钮形状为圆角按钮
        DrawableHolder.drawable.cornerRadii = floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f)
        tvCommit.background = DrawableHolder.drawable

        // Both clicks go to onClick, which chooses the action by view id.
        rightTextView!!.setOnClickListener(this)
        tvCommit.setOnClickListener(this)

        // Fills the header from local data before the label request returns.
        refreshUi()

        topArcadeRequest.listPersonalSigns(SPUtil.getUserId(mContext),UserLableListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    /**
     * Reloads stored login info whenever the screen comes back, so the bottom bar and name match
     * any change made while it was hidden.
     */
    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    fun refreshUi() {
        // The result is dereferenced with !! below, so a missing login info throws here.
        loginInfo = SPUtil.getLoginInfo(mContext)
        // Noble players do not see the bottom bar; everyone else does.
        if(loginInfo!!.userInfo.whetherNoblePlayer == 1){
            ll_bottom.visibility = View.GONE
        } else {
            ll_bottom.visibility = View.VISIBLE
        }
        tvName.text = loginInfo!!.userInfo.name
        // Glide.with receives the activity, which ties the image load to this screen's lifecycle.
        Glide.with(mContext).load(loginInfo!!.userInfo.userImg).into(ivLable)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_commit -> {
                ActivityHelper.toNobleActivity(mContext)
            }
            R.id.tv_title_right_btn -> {
                // Saving is allowed only for noble players, and others get a toast. The
                // request is sent only when a label is selected and its personalSignId is
                // non-empty; otherwise the tap does nothing.
                if(loginInfo!!.userInfo.whetherNoblePlayer == 1){
                    if(null != selectedLable){
                        if(!TextUtils.isEmpty(selectedLable!!.personalSignId)){
                            // The server response is handled by UserLableSaveListener, which is
                            // given this activity.
                            topArcadeRequest.savePersonalSign(SPUtil.getUserId(mContext),selectedLable!!.personalSignId, UserLableSaveListener(this))
                        }
                    }
                } else {
                    ToastUtil.showMessage(mContext,"开通贵族即可设置个性标签")
                }
            }
        }
    }


}
