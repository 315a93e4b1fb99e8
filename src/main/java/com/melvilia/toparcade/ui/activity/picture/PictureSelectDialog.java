/*
 * A dialog that reports the chosen picture source once through OnSelectListener: the camera and
 * album rows report 1 and 2, while the cancel row, back or a tap outside report 0.
 */
package com.melvilia.toparcade.ui.activity.picture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melvilia.toparcade.R;

/**
 * 选择图片来源：拍照(1)、相册(2)；取消或返回为 0。
 */
public class PictureSelectDialog extends Dialog implements View.OnClickListener {

    public interface OnSelectListener {
        void onSelect(int type);
    }

    private OnSelectListener listener;

    public PictureSelectDialog(Context context) {
        super(context, R.style.dialog_default_style);
        // Back or a tap outside reports 0 through this listener; dismiss() in onClick does not
        // fire it, so a row tap reports only once.
        setOnCancelListener(dialog -> select(0));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_select);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismiss();
        // Any other id, here the cancel row, gives 0.
        select(id == R.id.tv_camera ? 1 : id == R.id.tv_album ? 2 : 0);
    }

    private void select(int type) {
        // With no listener set, the choice is dropped.
        if (listener != null) {
            listener.onSelect(type);
        }
    }
}
