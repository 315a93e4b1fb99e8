/*
 * Builds the screen for posting a moment. It has a text box, a three-column grid of attached
 * pictures, a three-column grid of labels and a publish button. A picture picked in
 * PictureSelectActivity comes back under request code 21, is turned into a file and is uploaded
 * through ApiService. Only a successful upload adds the local Uri to pictureUris and the returned
 * URL to uploadedUrls, so the two lists grow together. Publishing needs text or at least one
 * uploaded picture, and sends the user id, the text, a JSON array of URLs and the chosen label.
 * onCreate creates the lists, adapters and presenter that every other method uses.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.UploadPictureCallback;
import app.net.callback.ApiService;
import app.ui.adapter.GalleryAdapter;
import app.ui.adapter.SignAdapter;
import app.ui.drawable.DrawableHolder;
import app.ui.listener.MomentPublishCallback;
import app.ui.listener.MomentPushListener;
import app.ui.listener.MomentPushPhotoListener;
import app.ui.listener.MomentTextWatcher;
import com.google.gson.Gson;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.data.bean.UploadPicture;
import com.melvilia.toparcade.tools.ClickUtil;
import com.melvilia.toparcade.tools.FileTools;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.tools.ToastUtil;
import com.melvilia.toparcade.ui.activity.picture.PictureBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 创建动态页面
 */
public class MomentPushActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backImage;
    public TextView pushTextView, countTextView;
    public EditText contentEdit;

    public RecyclerView pictureRecycler, labelRecycler;
    public GalleryAdapter pictureAdapter;
    public SignAdapter labelAdapter;

    /**
     * Local Uris of uploaded pictures, in upload order. This same list object is handed to
     * pictureAdapter, so adding to it and then notifying refreshes the grid.
     */
    public ArrayList<Uri> pictureUris;
    public ApiService presenter;

    public String content = "";
    public Context mContext;

    /**
     * Server URLs of uploaded pictures, added in the same callback as pictureUris. Publishing
     * sends this list, not the grid's Uris.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();

    public int maxContentLength = 150;
    /**
     * Passed to GalleryAdapter as its picture limit.
     */
    public int maxPictures = 6;

    /**
     * Label chosen in the label grid. 0 means none, and publishing then sends null instead of a
     * label string.
     */
    public int selectedLabelId = 0;

    /**
     * Opens PictureSelectActivity to pick a picture with cropping turned off. The result arrives
     * in onActivityResult under request code 21.
     */
    public final void selectPicture() {
        WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(this);
        // This reference wraps null, so fragment is always null below and the request always
        // starts from this activity.
        WeakReference<Fragment> mWeakFragment = new WeakReference<Fragment>(null);

        Activity activity = mWeakActivity.get();
        Fragment fragment = mWeakFragment.get();

        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra("enable_crop", false);//是否需要裁剪
        intent.putExtra("crop_width", 0);//裁剪后宽度
        intent.putExtra("crop_Height", 0);//裁剪后高度
        // The ratio extras describe 1:1. With enable_crop false and both crop sizes 0, the pick
        // stays uncropped.
        intent.putExtra("ratio_Width", 1);//裁剪后宽高比例
        intent.putExtra("ratio_Height", 1);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 21);
        } else {
            activity.startActivityForResult(intent, 21);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted. Only another request code or a null data Intent is ignored.
        if (requestCode == 21 && data != null) {
            //获取选择的图片
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // The picked picture is uploaded as a File. If the conversion yields null, nothing
            // happens and no message is shown.
            File file = FileTools.INSTANCE.uriToFileQ(MomentPushActivity.this, pictureBean.uri);
            if (file != null) {
                // Type code 4 is passed to the upload call as is.
                presenter.uploadPicture(4, file, new UploadPictureCallback() {
                    @Override
                    public void onSuccess(UploadPicture uploadPicture) {
                        // A null body counts as a failure: the picture is not added and the user
                        // is asked to pick again.
                        if (uploadPicture == null) {
                            ToastUtil.showMessage(mContext, "图片上传失败，请重新选择图片上传");
                            return;
                        }
                        // The Uri and the URL are added only here, after a successful upload,
                        // which keeps the grid and uploadedUrls at the same length.
                        pictureUris.add(pictureBean.uri);
                        pictureAdapter.uris = pictureUris;
                        pictureAdapter.notifyDataSetChanged();
                        uploadedUrls.add(uploadPicture.getUrl());
                    }

                    @Override
                    public void onError(int code) {
                        ToastUtil.showMessage(mContext, "图片上传失败，请重新选择图片上传");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are ignored before any action runs.
        if (ClickUtil.Companion.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                //返回点击事件
                finish();
                break;
            case R.id.tv_push:
                //发布点击事件
                content = contentEdit.getText().toString();
                // The post is refused only when the text is empty and no picture has uploaded.
                // Either one alone is enough to publish.
                if (content.equals("") && uploadedUrls.size() <= 0) {
                    ToastUtil.showMessage(mContext, "请输入动态内容或者选择想要分享的图片！");
                    return;
                }
                // Keeps at most six URLs by dropping from the end. With eight uploads, the last
                // two are removed and the first six, in upload order, are sent.
                while (uploadedUrls.size() > 6) {
                    uploadedUrls.remove(uploadedUrls.size() - 1);
                }
                // The URLs go out as one JSON array string, such as ["a","b"]. A selectedLabelId
                // of 3 is sent as "3", and 0 is sent as null.
                presenter.pushMoment(SPUtil.getUserId(mContext), content, new Gson().toJson(uploadedUrls), selectedLabelId == 0 ? null : String.valueOf(selectedLabelId), new MomentPublishCallback(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so none of the views or lists below
        // are set up for it.
        if (savedInstanceState != null) {
            //异常情况
            finish();
        } else {
            setTheme(android.R.style.Theme_Light_NoTitleBar);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // This call replaces the flags set a few lines above. The final state is a light
            // status bar with fullscreen layout and no LAYOUT_STABLE.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            setContentView(R.layout.activity_comment_push);
            mContext = this;

            // Adds this screen to the application's activity list. onDestroy removes it again.
            MyApplication2.getInstance().activityList.add(this);

            backImage = findViewById(R.id.iv_back);
            pushTextView = findViewById(R.id.tv_push);
            contentEdit = findViewById(R.id.et_content);
            labelRecycler = findViewById(R.id.recyclerView_sign);
            countTextView = findViewById(R.id.tv_count);

            //发布按钮的渐变圆角背景
            int[] colors = new int[]{mContext.getColor(R.color.yellow_ff9), mContext.getColor(R.color.yellow_ff8)};
            // The button background is kept in the static DrawableHolder field. onDestroy detaches
            // it from the button again.
            DrawableHolder.drawable = new GradientDrawable();
            DrawableHolder.drawable.setColors(colors);
            DrawableHolder.drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            // The eight values are the x and y radii of the four corners. Setting all of them to
            // 100 rounds every corner by 100 pixels.
            DrawableHolder.drawable.setCornerRadii(new float[]{100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f});
            pushTextView.setBackground(DrawableHolder.drawable);
            backImage.setOnClickListener(this);
            pushTextView.setOnClickListener(this);
            pictureRecycler = findViewById(R.id.recycler);
            contentEdit.addTextChangedListener(new MomentTextWatcher(this));

            // The list is created only when absent. It must exist before the adapter and the
            // upload callback use it.
            if (pictureUris == null) {
                pictureUris = new ArrayList<>();
            }
            // The adapter shares pictureUris by reference, so later additions show after
            // notifyDataSetChanged.
            pictureAdapter = new GalleryAdapter(this, maxPictures);
            pictureRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            pictureAdapter.uris = pictureUris;
            pictureAdapter.notifyDataSetChanged();
            pictureRecycler.setAdapter(pictureAdapter);
            pictureAdapter.listener = new MomentPushPhotoListener(this);
            //构建标签列表及其选择回调
            labelAdapter = new SignAdapter();
            labelRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            labelRecycler.setAdapter(labelAdapter);
            labelAdapter.clickListener = new MomentPushListener(this);

            // Created last. Both uploads and publishing go through this instance.
            presenter = ApiService.getInstance(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().activityList.remove(this);
        // A restored instance finishes before its views are found, so pushTextView can be null
        // here.
        if (pushTextView != null) {
            pushTextView.setBackground(null);
        }
    }
}
