/*
 * Collects a feedback submission: a question type picked from a 3-column grid or a spinner, a text
 * description and optional pictures. openPictureSelector starts PictureSelectActivity with request
 * code 21. onActivityResult turns the returned picture into a file and uploads it. When the upload
 * succeeds, the picture's uri is added to selectedUris, which the gallery grid shows, and the
 * server URL is added to uploadedPaths, which is sent on submit. The commit click checks that a
 * type is chosen and that the description has at least 15 characters before calling
 * submitFeedback. Helper listeners receive this activity and can write its fields, such as
 * currentSelectItem.
 */
package com.melvilia.toparcade.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callback.UploadPictureCallback
import app.ui.adapter.FeedbackAdapter2
import app.ui.adapter.GalleryAdapter
import app.ui.drawable.DrawableHolder
import app.ui.listener.ContentTextWatcher
import app.ui.listener.FeedbackCallback
import app.ui.listener.FeedbackImageListener
import app.ui.listener.FeedbackSpinnerListener
import app.ui.listener.GridSelectListener

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.UploadPicture
import com.melvilia.toparcade.tools.FileTools
import com.melvilia.toparcade.tools.GridLayoutSpaceItemDecoration
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.picture.PictureBean
import com.melvilia.toparcade.ui.view.ShapeTextView


import java.lang.ref.WeakReference

//意见反馈
class FeedbackActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the question-type grid backed by FeedbackAdapter2; picture thumbnails use
     * recyclerviewPic.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerviewPic: RecyclerView

    lateinit var mFeedbackAdapter: FeedbackAdapter2
    lateinit var etContent: AppCompatEditText
    lateinit var tvTextCount: AppCompatTextView
    lateinit var tvCommit: ShapeTextView
    lateinit var spinner: AppCompatSpinner
    /**
     * The value -1 means no type has been chosen yet, and onClick refuses to submit while it stays
     * -1.
     */
    var questionType = -1
    var questionTypeId = -1
    // The grid's GridSelectListener sets the chosen type under this name.
    var currentSelectItem: Int
        get() = questionType
        set(value) { questionType = value }
    lateinit var mContext: Context
    var maxTextLength = 100

    lateinit var imageAdapter: GalleryAdapter
    val maxImages = 4

    /**
     * Both lists are appended only in the upload success callback, so a picture appears in the
     * gallery only after the server has accepted it.
     */
    var selectedUris: ArrayList<Uri> = ArrayList<Uri>()
    val uploadedPaths: ArrayList<String> = ArrayList<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 21 with returned data is handled; resultCode is not checked, so any
        // result that carries data is processed.
        if (requestCode == 21 && intent != null) {

            val pictureBean = intent.getParcelableExtra<PictureBean?>(
                "picture_result"
            )


            if (pictureBean != null) {
                // If the uri cannot be turned into a file, nothing is uploaded and no message is
                // shown.
                val tools = FileTools.uriToFileQ(
                    this,
                    pictureBean.uri
                )

                if (tools != null) {
                    topArcadeRequest.uploadPicture(
                        3,
                        tools, object : UploadPictureCallback {
                            // The gallery is given the same selectedUris instance and then redrawn
                            // in full after each new picture.
                            override fun onSuccess(picture: UploadPicture?) {
                                selectedUris.add(pictureBean.uri)
                                imageAdapter.uris = selectedUris
                                imageAdapter.notifyDataSetChanged()
                                uploadedPaths.add(picture!!.url)
                            }

                            override fun onError(errorCode: Int) {
                                // On failure nothing is added to either list, so the user can pick
                                // the picture again.
                                ToastUtil.showMessage(mContext, "图片上传失败，请重新上传")
                            }
                        })
                }
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.titlbarback -> {
                finish()
            }

            // Checks run in this order: type, then empty text, then length. For example, 14
            // characters gets the "more text" toast and 15 passes. Whitespace is counted, because
            // the text is not trimmed.
            R.id.tv_commit -> {
                if (questionType == -1) {
                    ToastUtil.showMessage(this, "请选择问题类型~")
                } else if (TextUtils.isEmpty(etContent.text.toString())) {
                    ToastUtil.showMessage(this, "请输入问题描述~")
                } else if (etContent.text.toString().length < 15) {
                    ToastUtil.showMessage(this, "请多输入一些问题描述~")
                } else {
                    // Sends the type id, the type, the uploaded URLs and the text, and hands the
                    // result to FeedbackCallback.
                    topArcadeRequest.submitFeedback(
                        questionTypeId, questionType, uploadedPaths, etContent.text.toString(), SPUtil.getUserId(this), FeedbackCallback(this)
                    )
                }
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        MyApplication2.instance.activityList.add(this)
        mContext = this
        inflateContent(R.layout.activity_feedback)

        titleView!!.setText("客服反馈")
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))


        recyclerView = findViewById(R.id.recyclerView1)
        spinner = findViewById<AppCompatSpinner>(R.id.spinner)
        etContent = findViewById(R.id.et_content)
        tvTextCount = findViewById(R.id.tv_text_count)
        tvCommit = findViewById(R.id.tv_commit)
        recyclerviewPic = findViewById(R.id.recyclerView_pic)

        // The type grid has three columns with 20 px spacing from GridLayoutSpaceItemDecoration.
        recyclerView.layoutManager = GridLayoutManager(this, 3)


        mFeedbackAdapter =
            FeedbackAdapter2()

        val space = 20


        recyclerView.addItemDecoration(GridLayoutSpaceItemDecoration(space))

        recyclerView.adapter = mFeedbackAdapter

        // Taps on grid cells go to GridSelectListener, which holds this activity.
        mFeedbackAdapter.presenter = GridSelectListener(this)

        val colors = intArrayOf(
            mContext.getColor(R.color.yellow_ff9),
            mContext.getColor(R.color.yellow_ff8)
        )

        // Uses the same pill-shaped gradient as the list screen and replaces the drawable in the
        // shared holder.
        DrawableHolder.gradientDrawable = GradientDrawable()
        DrawableHolder.gradientDrawable?.setColors(colors)
        DrawableHolder.gradientDrawable?.orientation =
            GradientDrawable.Orientation.LEFT_RIGHT //设置渐变颜色的方向
        DrawableHolder.gradientDrawable?.cornerRadii = floatArrayOf(
            100f,
            100f,
            100f,
            100f,
            100f,
            100f,
            100f,
            100f
        ) //Array长度必须为8个
        tvCommit.background = DrawableHolder.gradientDrawable


        etContent.addTextChangedListener(
            ContentTextWatcher(this)
        )


        // The spinner is filled from R.array.feedback, with separate layouts for the closed view
        // and the drop-down; selections go to FeedbackSpinnerListener.
        val stringArray = resources.getStringArray(R.array.feedback)
        val adapter = ArrayAdapter(
            this, R.layout.spinner_layout, stringArray
        )
        adapter.setDropDownViewResource(R.layout.spinner_child_layout)
        spinner.adapter = adapter


        spinner.onItemSelectedListener = FeedbackSpinnerListener(this)

        tvCommit.setOnClickListener(this)

        imageAdapter = GalleryAdapter(this, 6)

        recyclerviewPic.layoutManager = GridLayoutManager(this, 3)
        // The gallery starts with the empty selectedUris list, which later uploads fill.
        imageAdapter.uris = selectedUris
        imageAdapter.notifyDataSetChanged()


        recyclerviewPic.setAdapter(imageAdapter)

        imageAdapter.listener = FeedbackImageListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.instance.activityList.remove(this)
    }

    /**
     * Starts the picture picker with cropping off and a 1:1 ratio, using request code 21, which
     * onActivityResult matches.
     */
    fun openPictureSelector() {

        // mContext is set to this in onCreate, so calling this earlier would throw because the
        // lateinit property is not yet initialized.
        val activity = mContext as Activity
        val mActivityReference = WeakReference(activity)
        val mFragmentReference: WeakReference<Fragment> =
            WeakReference<Fragment>(null)
        // 使用弱引用来包装 Activity 和 Fragment
        val activity1 = mActivityReference.get()
        val fragment = mFragmentReference.get()

        val intent = Intent(
            activity1,
            PictureSelectActivity::class.java
        )

        // 配置 Intent
        intent.putExtra("enable_crop", false)
        intent.putExtra("crop_width", 0)
        intent.putExtra("crop_Height", 0)
        intent.putExtra(
            "ratio_Width",
            1
        )
        intent.putExtra(
            "ratio_Height",
            1
        )

        if (fragment != null) {
            // 如果 Fragment 有效，使用 Fragment 的上下文启动 Activity
            fragment.startActivityForResult(intent, 21)
        } else {
            // 否则使用 Activity 启动
            activity1?.startActivityForResult(intent, 21)
        }
    }

}
