/*
 * Lets the user choose a shipping address and a quantity of stored items, then submits a shipping
 * order. onCreate binds the views, loads the logged-in user's info and asks the server for the
 * default address through BagConfirmAddressListener. An address picked on the address list screen
 * comes back through onActivityResult as JSON, is parsed into addressDetail and shown by
 * refreshAddressText. The plus and minus buttons edit the quantity held as text in countText,
 * bounded above by the user's stored balance and below by 3. The confirm button reads that text
 * and addressDetail to call submitOrder with BagOrderCallback.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.util.ArcadeUtil
import app.ui.drawable.DrawableHolder
import app.ui.listener.BagConfirmAddressListener
import app.ui.listener.BagOrderCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.AddressDetail
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

class BagConfirmOrderActivity : BaseActivity() {
    lateinit var context: Context
    val mContext: Context get() = context
    /**
     * Passed to the address list screen, then compared in onActivityResult against the result
     * code, not the request code.
     */
    val addressRequestCode = 2

    /**
     * Stays null until an address arrives, and the confirm check relies on that.
     */
    var addressDetail: AddressDetail? = null
    lateinit var namePhoneText: AppCompatTextView
    lateinit var addressText: AppCompatTextView
    lateinit var countText: AppCompatTextView
    lateinit var countLayout: LinearLayoutCompat
    lateinit var minusButton: AppCompatTextView
    lateinit var plusButton: AppCompatTextView
    lateinit var confirmButton: AppCompatTextView
    lateinit var addressLayout: RelativeLayout
    var userInfo: UserInfo? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Only a result code equal to addressRequestCode (2) with an "address" string updates the
        // screen; a missing string returns without change, while missing extras throw on the !!.
        if (resultCode == addressRequestCode) {
            val message = data.extras!!.getString("address")?:return
            addressDetail = ArcadeUtil.fromJson(
                message,
                AddressDetail::class.java
            )
            refreshAddressText()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_plus -> {
                // The shown text is the only quantity state, so it is parsed on each press. With a
                // balance of 5 and a shown count of 5, count becomes 6, exceeds the balance, and
                // the text is reset to 5 with a toast. userInfo!! relies on onCreate having loaded
                // it.
                val count = Integer.parseInt(countText.text.toString()) + 1
                if (count > userInfo!!.userKnapsackBalance) {
                    countText.text = userInfo!!.userKnapsackBalance.toString()
                    ToastUtil.showMessage(
                        context,
                        ArcadeUtil.createStringBuilder("背包中暂存数量只有")
                            .append(userInfo!!.userKnapsackBalance).append("个~").toString()
                    )
                    return
                }
                countText.text = count.toString()
            }
            R.id.tv_minus -> {
                // A shown count of 4 drops to 3; any shown value of 3 or less is set back to 3
                // without decrementing.
                var count = Integer.parseInt(countText.text.toString())
                // At least three items have to be shipped
                if (count <= 3) {
                    ToastUtil.showMessage(
                        context, "最少要选择3件~"
                    )
                    countText.text = 3.toString()
                    return
                }
                count -= 1
                countText.text = count.toString()
            }
            R.id.tv_confirm_button -> {
                // Submission is blocked, with the same toast, when the shown address text is empty
                // or when addressDetail is missing or has an empty contact.
                if (TextUtils.isEmpty(addressText.text.toString())) {
                    ToastUtil.showMessage(
                        context, "请选择添加收货地址~"
                    )
                    return
                } else {
                    // Copying the mutable property into a local val lets Kotlin smart-cast it to
                    // non-null for the check and the submitOrder call.
                    val addressDetail = addressDetail
                    if (addressDetail == null || TextUtils.isEmpty(addressDetail.contact)) {
                        ToastUtil.showMessage(
                            context, "请选择添加收货地址~"
                        )
                        return
                    } else {
                        // The order carries the stored user id, the chosen address id and the
                        // parsed count; the outcome is handled by BagOrderCallback.
                        getTopArcadeRequest().submitOrder(
                            SPUtil.getUserId(context),
                            addressDetail.id,
                            Integer.parseInt(countText.text.toString()),
                            "娃娃",
                            BagOrderCallback(this)
                        )
                    }
                }
            }
            R.id.rl_address -> {
                ActivityHelper.toAddressListActivity(context, addressRequestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before registration and view lookup when the activity is already finishing.
        if (isFinishing) return
        // Added here and removed in onDestroy, so the application's activityList tracks this
        // instance only while it lives.
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_bag_confirm_order)

        // Must be set before the colour lookups below and before any click handler reads it.
        context = this
        titleView!!.text = "发货订单"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(context.getColor(R.color.text_color3))
        countLayout = findViewById(R.id.ll_count)
        addressText = findViewById(R.id.tv_address)
        namePhoneText = findViewById(R.id.tv_name_phone)
        minusButton = findViewById(R.id.tv_minus)
        plusButton = findViewById(R.id.tv_plus)
        countText = findViewById(R.id.tv_count)
        confirmButton = findViewById(R.id.tv_confirm_button)
        addressLayout = findViewById(R.id.rl_address)

        // Both backgrounds pass the same colour twice, giving a single-colour fill.
        countLayout.background = DrawableHolder.createGradientDrawable(100.0f, *intArrayOf(context.getColor(R.color.grey_f0), context.getColor(R.color.grey_f0)))
        confirmButton.background = DrawableHolder.createGradientDrawable(100.0f, *intArrayOf(context.getColor(R.color.white), context.getColor(R.color.white)))

        arrayOf<View>(confirmButton, minusButton, plusButton, addressLayout).forEach { v ->
            v.setOnClickListener(this)
        }
        // Read once here; the plus button's cap uses this snapshot of the balance.
        userInfo = SPUtil.getLoginInfo(context).userInfo
        getTopArcadeRequest().findDefaultAddress(
            SPUtil.getUserId(context),
            BagConfirmAddressListener(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    /**
     * Requires addressDetail to be non-null; shows receiver then contact, and area then street
     * address, each joined by a space.
     */
    fun refreshAddressText() {
        val addressDetail = addressDetail!!
        namePhoneText.text =
            addressDetail.receiver + " " + addressDetail.contact
        addressText.text =
            addressDetail.selectAddress + " " + addressDetail.specificAddress
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
