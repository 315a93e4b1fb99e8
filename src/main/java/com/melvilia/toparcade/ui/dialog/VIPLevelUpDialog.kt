/*
 * Shows a VIP level-up notice whose title, content and tip can be overridden through chained
 * setters. The setters only store strings. initView, called from onCreate, copies each non-null
 * one into its view, so setters called after onCreate has run leave the shown text unchanged. The
 * close button is the only control and simply dismisses.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R

/**
 * VIP升级Dialog
 */
class VIPLevelUpDialog(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {

    /**
     * The dialog's own context, used here for color lookups.
     */
    private val mContext: Context = this.context
    private lateinit var llContent: LinearLayoutCompat
    private lateinit var tvClose: AppCompatTextView
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvContent: AppCompatTextView
    private lateinit var tvTip: AppCompatTextView

    /**
     * Pending texts; while one stays null, its view keeps the text from the layout.
     */
    private var tvTitleText: String? = null
    private var tvContentText: String? = null
    private var tvTipText: String? = null

    private fun initView() {
        llContent = findViewById(R.id.ll_content)
        tvClose = findViewById(R.id.tv_close)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvTip = findViewById(R.id.tv_tip)

        llContent.background =
            DrawableHolder.solid(mContext.getColor(R.color.white), 50f)
        tvClose.setOnClickListener(this)

        // The null checks keep the layout's default text for any string that was never set.
        if (tvTitleText != null) {
            tvTitle.text = tvTitleText!!
        }
        if (tvContentText != null) {
            tvContent.text = tvContentText!!
        }
        if (tvTipText != null) {
            tvTip.text = tvTipText!!
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_close -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_level_up)
        initView()
    }

    /**
     * Returns this for chaining, as in
     * VIPLevelUpDialog(ctx).setTitleText(a).setContentText(b).show(); the value is applied only
     * when onCreate runs.
     */
    fun setTitleText(tvTitleText: String): VIPLevelUpDialog {
        this.apply {
            this.tvTitleText = tvTitleText
        }
        return this
    }

    fun setContentText(tvContentText: String): VIPLevelUpDialog {
        this.apply {
            this.tvContentText = tvContentText
        }
        return this
    }

    fun setTipText(tvTipText: String): VIPLevelUpDialog {
        this.apply {
            this.tvTipText = tvTipText
        }
        return this
    }
}
