/*
 * Shows a gameplay instructions dialog built on BaseDialog. onCreate sets the title, places its
 * layout inside the base dialog, binds the views and gives the container a white, fully rounded
 * background. setRefundNumText then fills the tip text and loads the instruction image with Glide.
 * It reads lateinit views, so it must be called after onCreate has run, as the first show() does.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R

class PlayStrategyTipDialog(context: Context) : BaseDialog(context) {

    private var playInstructionsImg: String? = null

    private lateinit var tvTip: AppCompatTextView
    private lateinit var iv: AppCompatImageView
    private lateinit var rl: RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleText("玩法")

        setDialogContentView(R.layout.dialog_play_strategy_tip)
        tvTip = findViewById(R.id.tv_tip)
        iv = findViewById(R.id.iv)
        rl = findViewById(R.id.rl)

        DrawableHolder.drawable = GradientDrawable().apply {
            setColor(Color.WHITE)
        }
        // The eight values set the x and y radii for each of the four corners, all at 100 pixels.
        DrawableHolder.drawable.cornerRadii = floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f)
        rl.background = DrawableHolder.drawable

        setPaddingBottom()
        initData()
    }

    private fun initData() {

    }

    override fun onStart() {
        super.onStart()
    }

    fun setRefundNumText(tvTipText: String,playInstructionsImg: String): PlayStrategyTipDialog {

        tvTip!!.text = tvTipText
        this.playInstructionsImg = playInstructionsImg

        // Glide ties the load to the lifecycle of the image view's context and puts the result
        // into iv asynchronously.
        val asDrawable = Glide.with(iv.context).load(playInstructionsImg)
        asDrawable.into(iv)

        return this
    }


    override fun show() {
        super.show()
    }
}
