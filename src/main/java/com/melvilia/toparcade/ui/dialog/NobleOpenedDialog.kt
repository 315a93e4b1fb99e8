/*
 * Shows a dialog listing noble privileges in a four-column grid, with header and tip text chosen
 * by an integer type. The constructor only stores the type and the list. onCreate inflates the
 * layout. initView then binds the views, styles the two rounded panels, wires the close button and
 * attaches an empty adapter. initData fills the texts and hands the list to that adapter, so it
 * must run after initView, since it touches the lateinit views and the adapter.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.NoblePrivilegeAdapter
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.NoblePrivilege

/**
 * For type 2 the list must hold at least one privilege, because the first element's rechargeMode
 * picks the tip; an empty list throws there.
 */
class NobleOpenedDialog(context: Context, type: Int, noblePrivileges: List<NoblePrivilege>) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {

    private var mContext: Context
    private var noblePrivileges: List<NoblePrivilege>?
    private var type: Int
    private lateinit var mNoblePrivilegeAdapter: NoblePrivilegeAdapter
    private var tvTitleText: String? = null
    private var tvContentText: String? = null
    private var tvTipText: String? = null

    private lateinit var ll_top: LinearLayoutCompat
    private lateinit var ll_bottom: LinearLayoutCompat
    private lateinit var tvClose: AppCompatTextView
    private lateinit var recyclerView: RecyclerView

    private lateinit var tvPrivilegeNum: AppCompatTextView
    private lateinit var tvTip: AppCompatTextView


    init {

        // the dialog's own (themed) context
        mContext = this.context
        this.noblePrivileges = noblePrivileges
        this.type = type
    }

    private fun initView() {

        ll_top = findViewById(R.id.ll_top)
        ll_bottom = findViewById(R.id.ll_bottom)
        tvClose = findViewById(R.id.tv_close)

        recyclerView = findViewById(R.id.recyclerView1)
        tvPrivilegeNum = findViewById(R.id.tv_privilege_num)
        tvTip = findViewById(R.id.tv_tip)

        ll_top.background = DrawableHolder.solidRoundRect(mContext.getColor(R.color.text_color2B2), 50f)
        ll_bottom.background = DrawableHolder.solidRoundRectAlt(Color.WHITE, 50f)

        tvClose.setOnClickListener(this)

        // Four items go in each row, so 9 privileges fill rows of 4, 4 and 1.
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        mNoblePrivilegeAdapter = NoblePrivilegeAdapter()
        recyclerView.adapter = mNoblePrivilegeAdapter
    }

    private fun initData() {

        // Types 1 and 0 use fixed tip text, and type 2 builds the tip from the first privilege's
        // recharge mode. Any other value leaves both text views as the layout set them, but the
        // grid is still filled below.
        when (type) {
            1 -> {

                tvPrivilegeNum.text = "解锁${noblePrivileges!!.size}项专属特权"
                tvTip.text = "恭喜\n成为贵族玩家"
            }

            0 -> {

                tvPrivilegeNum.text = "继续享受${noblePrivileges!!.size}项专属特权"
                tvTip.text = "续费成功！"
            }

            2 -> {

                tvPrivilegeNum.text = "享有${noblePrivileges!!.size}项专属特权"

                // Only the first privilege's mode is read, so the other entries do not affect the
                // tip.
                val rechargeMode = noblePrivileges!![0].rechargeMode
                var nobleMode = getNobleMode(rechargeMode)
                nobleMode += "贵族玩家"

                tvTip.text = nobleMode
            }
        }

        // Replaces the adapter's whole list and redraws every row, so the grid matches the count
        // shown in the header.
        mNoblePrivilegeAdapter.privileges = noblePrivileges!!
        mNoblePrivilegeAdapter.notifyDataSetChanged()
    }

    /**
     * Maps the mode codes "0", "1" and "2" to a card label. Any other code, for example "3",
     * returns an empty string, so the tip then shows only the appended suffix.
     */
    private fun getNobleMode(rechargeMode: String): String {

        when (rechargeMode) {
            "0" -> {

                return "周卡"
            }

            "1" -> {

                return "月卡"
            }

            "2" -> {

                return "连续包月"
            }
        }

        return ""
    }

    /**
     * Stores the text and returns this dialog so that calls can be chained before show().
     */
    fun setTitleText(tvTitleText: String): NobleOpenedDialog {

        this.tvTitleText = tvTitleText
        return this
    }

    fun setContentText(tvContentText: String): NobleOpenedDialog {

        this.tvContentText = tvContentText
        return this
    }

    fun setTipText(tvTipText: String): NobleOpenedDialog {

        this.tvTipText = tvTipText
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_noble_opened)
        initView()
        initData()
    }

    override fun onClick(v: View?) {

        // Only tvClose registers this listener, so the click comes from the close button and
        // dismisses the dialog.
        when (v!!.id) {
            R.id.tv_close -> {

                this@NobleOpenedDialog.dismiss()
            }
        }
    }
}
