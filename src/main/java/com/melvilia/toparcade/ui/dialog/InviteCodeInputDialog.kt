/*
 * Shows a dialog where the user types an invite code and submits it to the server for the current
 * user. onCreate fetches the ApiService instance, inflates the layout and styles the views. Taps
 * go through onClick, which either closes the dialog or checks the input and calls saveInviteCode.
 * The server reply decides the outcome: code 100 closes the dialog, and any other reply only shows
 * its info text and leaves the dialog open for another try.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.callback.UniversalMessageCallback
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 填写邀请码
 */
open class InviteCodeInputDialog : Dialog, View.OnClickListener {
    /**
     * Taken from the Dialog's own context, which carries the dialog style, and used for colors and
     * toasts.
     */
    private lateinit var mContext: Context
    private var hintCoin: String? = null
    private var obtainCoin: String? = null
    private lateinit var mTopArcadeRequest: ApiService


    constructor(context: Context) : super(context, R.style.dialog_default_style) {
        mContext = this.context
    }


    lateinit var ivClose: AppCompatImageView
    private lateinit var etInviteCode: AppCompatEditText
    private lateinit var tvAcceptInvite: AppCompatTextView


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched here rather than in the constructor. The click listeners are attached in
        // initView after this line, so saveInviteCode always finds it set.
        mTopArcadeRequest = ApiService.getInstance(context)


        setContentView(R.layout.dialog_invite_code_input)

        // Must follow setContentView, since the lookups in initView search the layout set there.
        initView()
    }

    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        etInviteCode = findViewById(R.id.et_invite_code)
        tvAcceptInvite = findViewById(R.id.tv_accept_invite)


        // A radius of 100 gives the input field round ends on a flat grey fill.
        etInviteCode.setBackground(
            DrawableHolder.createSolidBackground(
                mContext.getColor(R.color.grey_f0f0),
                100f
            )
        )
        val colors =
            intArrayOf(mContext.getColor(R.color.purple_f64), mContext.getColor(R.color.purple_de6))
        tvAcceptInvite.setBackground(DrawableHolder.createGradientBackground(
            colors,
            100f
        ))


        ivClose.setOnClickListener(this)
        tvAcceptInvite.setOnClickListener(this)
    }


    fun setHintCoinText(hintCoin: String): InviteCodeInputDialog {
        this.hintCoin = hintCoin
        return this
    }


    fun setObtainCoinText(obtainCoin: String): InviteCodeInputDialog {
        this.obtainCoin = obtainCoin
        return this
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_accept_invite -> {
                // isEmpty only rejects zero-length text, so a code made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(etInviteCode.getText().toString())) {
                    ToastUtil.showMessage(mContext, "先填写邀请码~")
                } else {
                    saveInviteCode(etInviteCode.getText().toString())
                }
            }

            R.id.iv_close -> {
                dismiss()
            }

            else -> {}
        }
    }


    /**
     * Sends the stored user id with the typed code. A null reply does nothing and leaves the
     * dialog open.
     */
    private fun saveInviteCode(inviteCode: String) {
        mTopArcadeRequest.saveInvitationCode(SPUtil.getUserId(mContext), inviteCode,
            object : UniversalMessageCallback {
                override fun onSuccess(universalBean: UniversalBean?) {
                    if (universalBean != null) {
                        ToastUtil.showMessage(mContext, universalBean.info.toString())
                        // Only code 100 counts as accepted. For any other code the server's info
                        // text has already been shown and the dialog stays open.
                        if (universalBean.code != 100) {
                            return
                        } else {
                            dismiss()
                        }
                    }
                }

                // This error keeps the dialog open with a message, so the typed code is kept.
                override fun onError(statusCode: Int) {

                    ToastUtil.showMessage(mContext, "提交失败，请重试~ ($statusCode)")
                }

                override fun onError(statusCode: Int, content: String?) {
                }
            })
    }
}
