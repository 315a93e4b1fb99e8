/*
 * Shows a list of charter cards for the machine type mTypeCode and hands the one the user picks to
 * a CharterCardCallback. Each show clears the selection and requests the list again through
 * ApiService. The response fills both mCharterCardInfos and the adapter, so a tapped row's
 * position indexes the same list. Dialog.show runs onCreate on the first show, before requestData,
 * so the views and adapter exist when data arrives. Dismiss resets the adapter's selection, and
 * confirming passes the picked card on without closing the dialog.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CharterCardCallback
import app.callback.CharterCardListCallback
import app.callback.ItemClickCallback
import app.enums.EnumHelper
import app.net.callback.ApiService
import app.ui.adapter.CharterCardAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

class CharterCardDialog(context: Context, private val mTypeCode: Int) : BaseDialog(context) {
    private val mTopArcadeRequest: ApiService = ApiService.getInstance(context)
    /**
     * Starts empty, so a tap before the first response has nothing to index. Each onSuccess
     * replaces it.
     */
    private var mCharterCardInfos: List<CharterCardInfo> = ArrayList()
    private lateinit var tvTip: AppCompatTextView
    private lateinit var tvTipText: AppCompatTextView
    private lateinit var tvPositive: ShapeTextView
    private lateinit var recyclerView: RecyclerView
    private var mDialogCharterCardListener: CharterCardCallback? = null
    private var mCharterCardDialogAdapter: CharterCardAdapter? = null
    private var mSelectedCharterCardInfo: CharterCardInfo? = null

    private fun initRecyclerView() {
        recyclerView!!.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mCharterCardDialogAdapter = CharterCardAdapter()
        recyclerView!!.adapter = mCharterCardDialogAdapter
        mCharterCardDialogAdapter!!.callback = object : ItemClickCallback {
            override fun onItemClick(view: View, position: Int) {
                // The position is valid only because the adapter's cards were copied from this
                // same list in onSuccess.
                mSelectedCharterCardInfo = mCharterCardInfos[position]
                Logger.d(mSelectedCharterCardInfo.toString())
            }
        }
    }

    private fun requestData() {
        mTopArcadeRequest.listCharterCardsInRoom(
            SPUtil.getUserId(context),
            mTypeCode,
            object : CharterCardListCallback {
                override fun onSuccess(cardInfos: List<CharterCardInfo>?) {
                    // A null or empty result still runs the lines below, so the list is cleared
                    // rather than keeping old cards.
                    if (cardInfos.isNullOrEmpty()) {
                        ToastUtil.showMessage(
                            mContext,
                            "暂无" + EnumHelper.getMachineName(mTypeCode) + "的包机卡"
                        )
                    }
                    // A null result becomes an empty list, so the adapter always gets a non-null
                    // list.
                    mCharterCardInfos = cardInfos ?: ArrayList()
                    // The adapter gets its own mutable copy, so changing it does not change
                    // mCharterCardInfos.
                    mCharterCardDialogAdapter!!.cards = mCharterCardInfos.toMutableList()
                    mCharterCardDialogAdapter!!.notifyDataSetChanged()
                }

                override fun onError(errorCode: Int) {}
            })
    }

    private fun setupUIElement() {
        tvTip = findViewById(R.id.tv_tip)
        tvTipText = findViewById(R.id.tv_tip_text)
        tvPositive = findViewById(R.id.tv_positive)
        recyclerView = findViewById(R.id.recyclerView1)
        tvTip!!.setOnClickListener(this)
        tvPositive!!.setOnClickListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        if (mCharterCardDialogAdapter != null) {
            // Clears the adapter's selectedPosition to match show clearing
            // mSelectedCharterCardInfo. The adapter outlives dismiss and is reused on the next
            // show.
            mCharterCardDialogAdapter!!.selectedPosition = -1
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            // Tapping the tip label shows or hides the tip text.
            R.id.tv_tip -> if (tvTipText!!.visibility == View.GONE) {
                tvTipText!!.visibility = View.VISIBLE
            } else {
                tvTipText!!.visibility = View.GONE
            }

            R.id.tv_positive -> {
                // Confirming needs a row tapped since the last show. Without one, a toast appears
                // and nothing is sent.
                if (mSelectedCharterCardInfo == null) {
                    ToastUtil.showMessage(context, "请选择要使用的包机卡")
                    return
                }
                // With no listener set, confirming does nothing. The dialog stays open either way.
                if (mDialogCharterCardListener != null) {
                    mDialogCharterCardListener!!.onCharterCardSelected(mSelectedCharterCardInfo!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogContentView(R.layout.dialog_charter_card)
        setTitleText("包机卡")
        setupUIElement()
        initRecyclerView()
    }

    fun setDialogCharterCardListener(dialogCharterCardListener: CharterCardCallback) {
        mDialogCharterCardListener = dialogCharterCardListener
    }

    override fun show() {
        super.show()
        // A card picked from the previous list must not survive a reload.
        mSelectedCharterCardInfo = null
        requestData()
    }
}
