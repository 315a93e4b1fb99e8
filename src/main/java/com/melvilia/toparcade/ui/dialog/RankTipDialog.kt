/*
 * A BaseDialog that shows a title and a body text. Both setters return the dialog, so calls can be
 * chained before show(). The text is stored in contentText and written into the view once onCreate
 * has found it.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.melvilia.toparcade.R

/**
 * 说明弹窗：标题 + 文字，榜单、卡券、VIP、成长与任务共用
 */
class RankTipDialog(context: Context) : BaseDialog(context) {

    private var contentText: String? = null
    private var tvContent: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogContentView(R.layout.dialog_rank_tip)
        tvContent = findViewById(R.id.tv_content)
        tvContent!!.text = contentText
        setPaddingBottom()
    }

    /**
     * Overridden only to narrow the return type, so chained calls stay on RankTipDialog.
     */
    override fun setTitleText(titleText: String): RankTipDialog {
        super.setTitleText(titleText)
        return this
    }

    /**
     * Kept until the dialog is created, so it may be set before show().
     */
    fun setContentText(text: String): RankTipDialog {
        contentText = text
        // Before onCreate, tvContent is null, so only the stored copy is set.
        tvContent?.text = text
        return this
    }
}
