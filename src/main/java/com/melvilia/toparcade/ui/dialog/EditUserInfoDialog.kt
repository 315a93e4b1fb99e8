/*
 * Lets the user edit one profile text, the nickname when type is 0 or the signature for any other
 * type, and passes the entered text to a TextCallback. Callers set the mode with setType and the
 * callback with setEditUserInfoDialog, then call show. show reloads the stored login's user info
 * each time, clears the field, and applies that mode's title, length cap and hint. On save, empty
 * input only shows a toast, and a missing callback leaves the dialog open.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.callback.TextCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class EditUserInfoDialog(context: Context) : Dialog(context, R.style.dialog_default_style),
    View.OnClickListener {
    private val mContext: Context = getContext()
    private lateinit var rlAll: RelativeLayout
    private lateinit var tvClose: AppCompatTextView
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvSave: AppCompatTextView
    private lateinit var etContent: AppCompatEditText
    /**
     * Read by both show and the save handler; 0 selects nickname mode, and every other value
     * selects signature mode.
     */
    private var type = 0
    private lateinit var mUserInfo: UserInfo
    private var mEditUserInfoDialogListener: TextCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_user_info)
        initView()
    }

    private fun initView() {
        rlAll = findViewById(R.id.rl_all)
        tvClose = findViewById(R.id.tv_close)
        tvTitle = findViewById(R.id.tv_title)
        tvSave = findViewById(R.id.tv_save)
        etContent = findViewById(R.id.et_content)
        rlAll.background = DrawableHolder.createRoundDrawable(mContext.getColor(R.color.white), 50f)
        tvSave.background = DrawableHolder.createButtonDrawable(mContext.getColor(R.color.white), 50f)
        etContent.background = DrawableHolder.createRoundDrawable(mContext.getColor(R.color.grey_f0), 6f)

        tvClose.setOnClickListener(this)
        tvSave.setOnClickListener(this)
    }

    fun setEditUserInfoDialog(editUserInfoDialogListener: TextCallback) {
        mEditUserInfoDialogListener = editUserInfoDialogListener
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_close -> {
                dismiss()
            }

            R.id.tv_save -> {
                // TextUtils.isEmpty checks only length, so input made of spaces passes this check.
                if (TextUtils.isEmpty(etContent.text.toString())) {
                    ToastUtil.showMessage(context, "还没有输入哦~")
                    return
                }
                // type 0 edits the nickname, any other type the signature
                mEditUserInfoDialogListener?.let {
                    if (type == 0) {
                        it.onContentChanged(etContent.text.toString())
                    } else {
                        it.onTitleChanged(etContent.text.toString())
                    }
                } ?: return
                // Reached only when a listener is set; with a null listener the elvis branch
                // returns first and the dialog stays open.
                dismiss()
            }
        }
    }

    /**
     * Returns this so the mode can be chained before show, which reads it.
     */
    fun setType(type: Int): EditUserInfoDialog {
        this.type = type
        return this
    }

    override fun show() {
        // super.show() triggers onCreate on first display, which binds etContent and tvTitle;
        // touching those lateinit views before this would throw.
        super.show()
        // Reloaded on every show so the hints reflect the latest stored profile.
        mUserInfo = SPUtil.getLoginInfo(context).userInfo
        // Clears text left from an earlier use of the same dialog instance.
        etContent.text = null
        if (type == 0) {
            // Filters are replaced on each show, so switching mode swaps the cap between 10 and 18
            // characters.
            etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            tvTitle.text = "昵称"
            etContent.hint = mUserInfo.name
        } else {
            tvTitle.text = "个性签名"
            etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(18))
            // An empty signature falls back to a prompt as the hint.
            etContent.hint =
                if (TextUtils.isEmpty(mUserInfo.userSign)) "快来设置个性签名吧~" else mUserInfo.userSign
        }
    }
}
