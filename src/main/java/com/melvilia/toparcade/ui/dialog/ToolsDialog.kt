/*
 * Lists the item cards available on a machine type as plain text. The setters only store the
 * playing, auto-coin and selection state. onStart reads that state each time the dialog is shown,
 * so a setter takes effect at the next show().
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.enums.EnumHelper
import com.melvilia.toparcade.R

/**
 * 道具：按机器类型列出可用道具，游戏中与未上机时提示不同
 */
class ToolsDialog(context: Context, private val mtypeCode: Int) : BaseDialog(context) {
    private var isPlaying = false
    private var isAutoCoin = false
    /**
     * The value -1, or any position past the list, marks no row.
     */
    private var selectItemPosition = -1
    private var tvTip: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("道具")
        setDialogContentView(R.layout.dialog_tools)
        tvTip = findViewById(R.id.tv_tools_tip)
    }

    override fun onStart() {
        super.onStart()
        // 娃娃机只有包机卡；推币机与街机另有自动投币
        val tools = if (EnumHelper.hasDollMachine(mtypeCode)) listOf("包机卡") else listOf("包机卡", "锁机卡", "自动投币")
        val text = StringBuilder()
        // For example, a non-doll machine with selection 2 and auto-coin off marks the third row,
        // the auto-coin entry, and gives it the not-enabled suffix.
        tools.forEachIndexed { i, name ->
            text.append(if (i == selectItemPosition) "▶ " else "").append(name)
            if (name == "自动投币") text.append(if (isAutoCoin) "（已开启）" else "（未开启）")
            text.append('\n')
        }
        text.append(if (isPlaying) "游戏中可使用道具" else "上机后才可使用道具")
        tvTip!!.text = text
    }

    fun setIsPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    fun setIsAutoCoin(isAutoCoin: Boolean) {
        this.isAutoCoin = isAutoCoin
    }

    fun setSelectItemPosition(position: Int) {
        selectItemPosition = position
    }
}
