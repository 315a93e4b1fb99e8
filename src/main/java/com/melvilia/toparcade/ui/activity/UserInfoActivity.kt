/*
 * Shows and edits the signed-in user's profile screen. onResume reloads LoginInfo from SPUtil and
 * fills the avatar, name, code, signature, label and mobile views. onClick sends row taps to the
 * edit dialog, the label screen or the picture picker. onActivityResult uploads the chosen
 * picture, then calls updateUserInfo with the returned URL. initTitle must run first because it
 * binds the views, sets context and creates the dialog that onClick and the upload callbacks use.
 */
package com.melvilia.toparcade.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callback.UploadPictureCallback
import app.ui.listener.UserInfoCallback
import app.ui.listener.UserInfoUpdateCallback
import app.util.ArcadeUtil
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.UploadPicture
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.BitMapHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ScreenMeasureTool
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.picture.PictureBean
import com.melvilia.toparcade.ui.dialog.EditUserInfoDialog
import com.melvilia.toparcade.ui.dialog.NobleRechargeTipDialog
import java.io.File
import java.io.Serializable

/**
 * Each instance is added to MyApplication2's activityList in onCreate and removed in onDestroy.
 */
class UserInfoActivity : BaseActivity() {

    private lateinit var lableLayout: RelativeLayout
    private lateinit var changeBgLayout: RelativeLayout
    private lateinit var lableContentLayout: RelativeLayout
    private lateinit var signLayout: RelativeLayout
    private lateinit var nameLayout: RelativeLayout
    private lateinit var mobileLayout: RelativeLayout
    private lateinit var userIconLayout: RelativeLayout
    /**
     * This view, nameView and signView are not private, unlike the other views, so code outside
     * this class can reach them.
     */
    lateinit var userIconView: AppCompatImageView
    lateinit var nameView: AppCompatTextView
    private lateinit var codeView: AppCompatTextView
    lateinit var signView: AppCompatTextView
    private lateinit var mobileView: AppCompatTextView
    private lateinit var lableImageView: AppCompatImageView
    private lateinit var lableTipView: AppCompatTextView
    /**
     * Assigned only in onResume, so reading it before the first resume throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginInfo : LoginInfo
    /**
     * Set to this in initTitle. Toasts, the tip dialog and the permission request all go through
     * it.
     */
    lateinit var context: Context
    /**
     * One map is shared by both upload paths. It is cleared and refilled on each successful
     * upload, and that same instance is passed to updateUserInfo.
     */
    var requestParams = hashMapOf<String,Serializable>()
    /**
     * Holds the URL from the most recent successful upload, whether it was the avatar or the
     * background.
     */
    var pictureUrl : String = ""
    var dialogEditedContent:String? = null
    private var editUserInfoDialog : EditUserInfoDialog? = null
    /**
     * Request code for the camera permission. The avatar picker uses the literal 21, which onClick
     * and onActivityResult must keep matching.
     */
    private val permissionRequestCode = 4
    private val backgroundRequestCode = 22

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is the avatar result, matched by the 21 that onClick passes to
        // PictureSelectActivity. If the "picture_result" extra is null, nothing happens.
        if (requestCode == 21 && data != null ){
            val pictureBean = data.getParcelableExtra<PictureBean>("picture_result")
            pictureBean?.let { p ->
                val file = File(p.name ?: "")
                BitMapHelper.getBitmapFromUri(context, p.uri)
                val topArcadeRequest = getTopArcadeRequest()
                // upload type 2: user icon
                topArcadeRequest.uploadPicture(2,file,object :UploadPictureCallback{
                    override fun onSuccess(uploadPicture: UploadPicture?) {
                        uploadPicture!!.let { u ->
                            pictureUrl = u.url
                            // Clearing first keeps a userBackground value from an earlier
                            // background upload out of this avatar update.
                            requestParams.clear()
                            requestParams["userId"] = loginInfo.userInfo.userId
                            requestParams["userCode"] = loginInfo.userInfo.userCode
                            requestParams["userImg"] = u.url
                            val topArcadeRequest1 = getTopArcadeRequest()
                            // The second argument of UserInfoUpdateCallback is 2 here and 3 on the
                            // background path, so both paths can share the callback class.
                            topArcadeRequest1.updateUserInfo(requestParams, UserInfoUpdateCallback(this@UserInfoActivity, 2))
                        }
                    }

                    override fun onError(cmd: Int) {
                        ToastUtil.showMessage(context, "图片上传失败，请重新上传")
                    }
                })
            }

        }
        // This is the background result, for the request started from the rl_change_bg row with
        // backgroundRequestCode.
        if (requestCode == backgroundRequestCode && data != null){
            val pictureBean = data.getParcelableExtra<PictureBean>("picture_result")
            pictureBean?.let { p ->
                val file = File(p.name ?: "")
                val topArcadeRequest = getTopArcadeRequest()
                // upload type 8: user background
                topArcadeRequest.uploadPicture(8,file,object :UploadPictureCallback{
                    override fun onSuccess(uploadPicture: UploadPicture?) {
                        uploadPicture!!.let { u ->
                            pictureUrl = u.url
                            requestParams.clear()
                            requestParams["userId"] = loginInfo.userInfo.userId
                            requestParams["userCode"] = loginInfo.userInfo.userCode
                            requestParams["userBackground"] = u.url
                            val topArcadeRequest1 = getTopArcadeRequest()
                            topArcadeRequest1.updateUserInfo(requestParams, UserInfoUpdateCallback(this@UserInfoActivity, 3))
                            // The toast is shown as soon as updateUserInfo is called, before that
                            // update has reported any result.
                            ToastUtil.showMessage(context, "背景上传成功")
                        }
                    }

                    override fun onError(cmd: Int) {
                        ToastUtil.showMessage(context, "图片上传失败，请重新上传")
                    }
                })
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.rl_name -> {
                // The single dialog made in initTitle is reused. Type 0 is for the name row here
                // and type 1 for the signature row below.
                editUserInfoDialog!!.setType(0)
                editUserInfoDialog!!.show()
            }
            R.id.rl_sign -> {
                editUserInfoDialog!!.setType(1)
                editUserInfoDialog!!.show()
            }
            R.id.rl_lable -> {
                ActivityHelper.toUserLableActivity(context)
            }
            R.id.rl_user_icon -> {
                // If the camera permission is missing, the code requests it and returns. Nothing
                // here opens the picker after it is granted, so the row must be tapped again.
                val selfPermissionGranted = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                )
                if (selfPermissionGranted != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(Manifest.permission.CAMERA),
                        permissionRequestCode
                    )
                    return
                }
                PictureSelectActivity.startPictureSelectActivity(
                    this,
                    null,
                    true,
                    21)
            }
            R.id.rl_change_bg -> {
                loginInfo?.let {
                    // Changing the background requires both a noble player and level 2. Any other
                    // combination shows the recharge tip dialog instead.
                    if (it.userInfo.whetherNoblePlayer == 1
                        && it.userInfo.levelNum == 2){
                        // The screen width is passed together with the fixed values 180, 2 and 1
                        // to the picker for the background.
                        val i = ScreenMeasureTool.getScreenWidth()
                        PictureSelectActivity.startPictureSelectActivity(this,null,true,
                            backgroundRequestCode,i,180,2,1
                        )
                    }else{
                        val dialog = NobleRechargeTipDialog(context)
                        dialog.show()
                    }
                }
            }
            // This id is not one of the views that initTitle registers with setOnClickListener.
            R.id.titlbarback -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A finishing activity returns before it is registered or inflated, so onDestroy's remove
        // then finds nothing to remove.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        // The content must be inflated before initTitle, because initTitle calls findViewById on
        // this layout.
        inflateContent(R.layout.activity_user_info)
        initTitle()
    }

    private fun initTitle() {
        titleTextView!!.text = "个人信息"
        setTitleTypeface(Typeface.BOLD)
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3))
        context = this
        lableLayout = findViewById(R.id.rl_lable)
        changeBgLayout = findViewById(R.id.rl_change_bg)
        lableContentLayout = findViewById(R.id.rl_lable_content)
        signLayout = findViewById(R.id.rl_sign)
        nameLayout = findViewById(R.id.rl_name)
        userIconLayout = findViewById(R.id.rl_user_icon)

        userIconView = findViewById(R.id.iv_user_icon)
        nameView = findViewById(R.id.tv_name)
        codeView = findViewById(R.id.tv_code)
        signView = findViewById(R.id.tv_sign)
        lableTipView = findViewById(R.id.tv_lable_tip)

        lableImageView = findViewById(R.id.iv_lable_img)
        mobileLayout = findViewById(R.id.rl_mobile)
        mobileView = findViewById(R.id.tv_mobile)

        // The dialog gets a UserInfoCallback bound to this activity. It is created once per
        // activity.
        editUserInfoDialog = EditUserInfoDialog(this)
        editUserInfoDialog!!.setEditUserInfoDialog(UserInfoCallback(this))

        // Only these five rows get this activity as their click listener. The mobile row is
        // display only.
        val views = arrayOf(lableLayout,signLayout,nameLayout,userIconLayout,changeBgLayout)

        for (view in views){
            view.setOnClickListener(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // Reading LoginInfo again on every resume means values saved to SPUtil while another
        // screen was on top are shown when the user comes back.
        loginInfo = SPUtil.getLoginInfo(this)
        val requestManager = Glide.with(this)
        val headRequest = ArcadeUtil.applyOptions(
            requestManager.load(loginInfo!!.userInfo.userImg)
        );
        headRequest.into(userIconView)
        nameView.text = loginInfo!!.userInfo.name
        codeView.text = loginInfo!!.userInfo.userCode.toString()
        // If userSign is null or "", the placeholder prompt is shown. For example, "hi" is shown
        // as is.
        val signature = if (loginInfo!!.userInfo.userSign == null || "" ==
            loginInfo!!.userInfo.userSign){
            "快来设置个性签名吧~"
        }else{
            loginInfo!!.userInfo.userSign.toString()
        }
        signView.text = signature
        // The label image is loaded only for noble players. Otherwise the tip is shown and the
        // label content is hidden.
        if (loginInfo!!.userInfo.whetherNoblePlayer == 1){
            lableTipView.visibility = View.GONE
            lableContentLayout.visibility = View.VISIBLE
            val manager = Glide.with(context)
            val glideRequest = manager.load(loginInfo.userInfo.labelImg)
            glideRequest.into(lableImageView)
        }else{
            lableTipView.visibility = View.VISIBLE
            lableContentLayout.visibility = View.GONE
        }
        // TextUtils.isEmpty is true for both null and "", so either value hides the whole mobile
        // row.
        if (TextUtils.isEmpty(loginInfo.userInfo.mobile)){
            mobileLayout.visibility = View.GONE
        }else{
            mobileLayout.visibility = View.VISIBLE
            mobileView.text = loginInfo.userInfo.mobile
        }
    }
}
