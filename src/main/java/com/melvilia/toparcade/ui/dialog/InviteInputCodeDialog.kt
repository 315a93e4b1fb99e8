/*
 * Collects an invite code, submits it for the current user, and tells an optional caller-supplied
 * ActionCallback when the server accepts it. The constructor gets the ApiService instance, and
 * onCreate inflates and styles the layout. onClick either dismisses the dialog or, after an
 * emptiness check, calls saveInviteCode. A reply with code 100 fires the callback and closes the
 * dialog; other replies and errors only show a toast.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.callback.ActionCallback
import app.callback.UniversalMessageCallback
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * 邀请码输入框
 */
class InviteInputCodeDialog : Dialog, View.OnClickListener {
    constructor(context: Context) : super(context, R.style.dialog_default_style) {
        mContext = this.context
        // Set at construction, so the request object exists even before the dialog is shown.
        mTopArcadeRequest = ApiService.getInstance(context)
    }


    private lateinit var etContent: AppCompatEditText
    private lateinit var llContent: LinearLayoutCompat
    private lateinit var tvClose: AppCompatTextView
    private lateinit var tvSave: ShapeTextView

    private lateinit var mContext: Context

    /**
     * Optional. While it is null, an accepted code just closes the dialog without notifying the
     * caller.
     */
    private var mDialogResultListener: ActionCallback? = null
    private lateinit var mTopArcadeRequest: ApiService


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.dialog_invite_input_code)

        initView()
    }

    private fun initView() {
        tvSave = findViewById(R.id.tv_save)
        llContent = findViewById(R.id.ll_content)
        tvClose = findViewById(R.id.tv_close)
        etContent = findViewById(R.id.et_content)


        // Rounds the white content panel with a radius of 50. The save button below gets a
        // matching outline shape.
        llContent.setBackground(
            DrawableHolder.createSolidBackground(
                mContext.getColor(R.color.white),
                50f
            )
        )
        tvSave.setBackground(
            DrawableHolder.createStrokeBackground(
                mContext.getColor(R.color.white),
                50f
            )
        )
        // A small radius of 6 keeps the grey input box almost square next to the rounded panel.
        etContent.setBackground(
            DrawableHolder.createSolidBackground(
                mContext.getColor(R.color.grey_f0), 6f
            )
        )


        tvClose.setOnClickListener(this)
        tvSave.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_save -> {
                // Empty text stops here with a prompt and sends no request. Text made only of
                // spaces passes and is submitted.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.showMessage(mContext, "先填写邀请码~")
                } else {
                    saveInviteCode(etContent.getText().toString())
                }
            }

            R.id.tv_close -> {
                dismiss()
            }

            else -> {}
        }
    }


    /**
     * Replaces any earlier listener. It must be set before a reply arrives for the caller to be
     * notified.
     */
    fun setResultListener(dialogResultListener: ActionCallback) {
        mDialogResultListener = dialogResultListener
    }

    private fun saveInviteCode(inviteCode: String) {
        mTopArcadeRequest.saveInvitationCode(SPUtil.getUserId(context), inviteCode,
            object : UniversalMessageCallback {
                override fun onSuccess(universalBean: UniversalBean?) {
                    if (universalBean != null) {
                        ToastUtil.showMessage(context, universalBean.info.toString())
                        if (universalBean.code != 100) {
                            return
                        } else {
                            // onCancel is the signal used for a saved code. It fires before
                            // dismiss, so the caller runs while the dialog is still showing.
                            mDialogResultListener?.onCancel()
                            dismiss()
                        }
                    }
                }

                override fun onError(statusCode: Int) {
                    // The status code is dropped here, so every failure shows the same retry text.
                    ToastUtil.showMessage(context, "填写保存邀请码失败，请重试")
                }

                override fun onError(statusCode: Int, content: String?) {
                }
            })
    }
}
