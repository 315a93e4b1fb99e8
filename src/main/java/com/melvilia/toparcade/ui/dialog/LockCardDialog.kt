/*
 * Lets the user pick one lock card for the machine type mTypeCode and passes it to a
 * LockCardCallback. Each show() clears the current pick and asks ApiService for the user's cards
 * of that type. The success callback stores the list both in mLockCardInfos and in the adapter, so
 * a row click looks the card up by the same position. The positive button passes the pick on, and
 * dismiss() resets the adapter's selectedPosition. show() runs super.show() first because that
 * creates the dialog and runs onCreate, which builds the adapter that requestData fills.
 */
package com.melvilia.toparcade.ui.dialog

import app.enums.EnumHelper
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.callback.LockCardCallback
import app.callback.LockCardListCallback
import app.net.callback.ApiService
import app.ui.adapter.LockCardAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LockCardInfo
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * mTypeCode is sent with the list request and named in the empty-list toast.
 */
class LockCardDialog(context: Context, private val mTypeCode: Int) : BaseDialog(
    context,
    R.style.dialog_default_style
) {
    private lateinit var tvTip: AppCompatTextView
    private lateinit var tvTipText: AppCompatTextView
    private lateinit var tv_none_tip: AppCompatTextView
    private lateinit var tvPositive: ShapeTextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Set only by a row click and cleared on every show(); the positive button refuses to go on
     * while it is null.
     */
    private var mSelectedLockCardInfo: LockCardInfo? = null
    private var mDialogLockCardListener: LockCardCallback? = null
    /**
     * Kept the same object as the adapter's cards by onSuccess, so a clicked adapter position
     * indexes the same card here.
     */
    private var mLockCardInfos: List<LockCardInfo> = ArrayList<LockCardInfo>()
    private var mLockCardDialogAdapter: LockCardAdapter? = null
    private val mTopArcadeRequest: ApiService = ApiService.getInstance(context)

    private fun initRecyclerView() {
        recyclerView!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mLockCardDialogAdapter = LockCardAdapter()
        recyclerView!!.adapter = mLockCardDialogAdapter
        val recyclerViewClickListener: ItemClickCallback = object : ItemClickCallback {
            override fun onItemClick(v: View, position: Int) {
                this@LockCardDialog.mSelectedLockCardInfo = mLockCardInfos!!.get(position)
                Logger.d(this@LockCardDialog.mSelectedLockCardInfo.toString())
            }
        }
        mLockCardDialogAdapter!!.listener = recyclerViewClickListener
    }

    private fun requestData() {
        mTopArcadeRequest.listLockCardsInRoom(
            SPUtil.getUserId(getContext()),
            mTypeCode,
            object : LockCardListCallback {
                override fun onSuccess(list: MutableList<LockCardInfo>?) {
                    // A null or empty result shows tv_none_tip and a toast naming the type from
                    // EnumHelper.getMachineName(mTypeCode).
                    if (list != null && !list.isEmpty()) {
                        tv_none_tip!!.visibility = View.GONE
                    } else {
                        ToastUtil.showMessage(
                            mContext, StringBuilder("暂无"
                            ).append(EnumHelper.getMachineName(mTypeCode))
                                .append("的锁机卡").toString()
                        )
                        tv_none_tip!!.visibility = View.VISIBLE
                    }
                    // A null list becomes an empty one, so an empty result also clears rows left
                    // from an earlier opening.
                    val cards = list ?: ArrayList<LockCardInfo>()
                    this@LockCardDialog.mLockCardInfos = cards
                    mLockCardDialogAdapter!!.cards = cards
                    // The whole list is replaced, so the full data set is redrawn rather than
                    // single items.
                    mLockCardDialogAdapter!!.notifyDataSetChanged()
                }

                override fun onError(i: Int) {
                }
            })
    }

    private fun setupUIElement() {
        tvTip = findViewById(R.id.tv_tip)
        tvTipText = findViewById(R.id.tv_tip_text)
        tv_none_tip = findViewById(R.id.tv_none_tip)
        tvPositive = findViewById(R.id.tv_positive)
        recyclerView = findViewById(R.id.recyclerView1)
        tvTip!!.setOnClickListener(this)
        tvPositive!!.setOnClickListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        if (mLockCardDialogAdapter != null) {
            // Reset on close, alongside the pick cleared in show(), so the adapter's
            // selectedPosition from one opening is not carried into the next.
            mLockCardDialogAdapter!!.selectedPosition = -1
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view!!.id
        if (id == R.id.tv_positive) {
            // No row has been clicked since the last show(): warn with a toast and keep the dialog
            // open.
            if (mSelectedLockCardInfo == null) {
                ToastUtil.showMessage(getContext(), "请选择要使用的锁机卡")
                return
            }
            // Only the callback is told; this branch does not dismiss the dialog.
            if (mDialogLockCardListener != null) {
                mDialogLockCardListener!!.onLockCardSelected(mSelectedLockCardInfo!!)
            }
        } else if (id == R.id.tv_tip) {
            // Tapping tv_tip flips the explanation text; its first state is whatever visibility
            // the layout gives it.
            if (tvTipText!!.visibility == View.GONE) {
                tvTipText!!.visibility = View.VISIBLE
            } else {
                tvTipText!!.visibility = View.GONE
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setDialogContentView(R.layout.dialog_lock_card)
        setTitleText("锁机卡")
        // Views must be found before initRecyclerView, which uses recyclerView.
        setupUIElement()
        initRecyclerView()
    }

    fun setDialogLockCardListener(dialogLockCardListener: LockCardCallback) {
        mDialogLockCardListener = dialogLockCardListener
    }

    override fun show() {
        super.show()
        // Cleared after super.show() and before the request, so a card picked during an earlier
        // opening cannot be confirmed now.
        mSelectedLockCardInfo = null
        requestData()
    }
}
