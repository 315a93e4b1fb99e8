/*
 * Shows one shipping order, passed as JSON under the "orderDetail" intent extra, and lets the user
 * copy its tracking number. onCreate parses the order, binds the views, fills in contact, address,
 * item count, order number and time, and shows the delivery section only when status is not 0.
 * Clicking the copy link puts expressNo on the clipboard, reads the clipboard back and confirms
 * with a toast only when the text read matches.
 */
package com.melvilia.toparcade.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.OrderDetail
import com.melvilia.toparcade.tools.ToastUtil

class BagOrderDetailActivity : BaseActivity() {
    lateinit var copyButton: AppCompatTextView
    lateinit var nameText: AppCompatTextView
    lateinit var addressText: AppCompatTextView
    lateinit var goodsNumText: AppCompatTextView
    lateinit var orderNumText: AppCompatTextView
    lateinit var timeText: AppCompatTextView
    lateinit var deliverTimeText: AppCompatTextView
    lateinit var expressCompanyText: AppCompatTextView
    lateinit var deliverLayout: LinearLayoutCompat
    lateinit var context: Context
    /**
     * Set in onCreate before the copy link gets its listener, so onClick can read it.
     */
    lateinit var orderDetail: OrderDetail


    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_copy) {
            val expressNo = orderDetail.expressNo
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("code", expressNo))
            val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clipboard is read back after writing; a missing or empty clip gives an empty
            // string, so the toast shows only when the stored text equals expressNo.
            val content = if (manager.hasPrimaryClip() && manager.primaryClip!!.itemCount > 0) {
                manager.primaryClip!!.getItemAt(0).text.toString()
            } else {
                ""
            }
            if (TextUtils.equals(
                    content,
                    orderDetail.expressNo
                )
            ) {
                ToastUtil.showMessage(context, "已复制快递单号到剪切板")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_bag_order_detail)
        context = this
        titleView!!.text = "订单详情"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(context.getColor(R.color.text_color3))

        val bundle = intent.extras
        val gson = Gson()
        // A missing extras bundle throws on the !!; the key must match the one the caller used.
        orderDetail = gson.fromJson(bundle!!.getString("orderDetail"), OrderDetail::class.java)
        copyButton = findViewById(R.id.tv_copy)
        nameText = findViewById(R.id.tv_name)
        addressText = findViewById(R.id.tv_address)
        goodsNumText = findViewById(R.id.tv_goods_num)
        orderNumText = findViewById(R.id.tv_order_num)
        timeText = findViewById(R.id.tv_time)
        deliverTimeText = findViewById(R.id.tv_deliver_time)
        expressCompanyText = findViewById(R.id.tv_express_company)
        deliverLayout = findViewById(R.id.ll_deliver)

        // Underline is added to the existing paint flags.
        copyButton.paint.flags = copyButton.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        // The copy link is the only view routed to onClick.
        arrayOf<View>(copyButton).forEach { view: View ->
            view.setOnClickListener(
                this
            )
        }

        // Contact is shown before receiver, separated by a space.
        nameText.text = orderDetail.getContact() + " " + orderDetail.receiver
        addressText.text =
            orderDetail.selectAddress + " " + orderDetail.specificAddress
        goodsNumText.text = "x" + orderDetail.goodsNum
        orderNumText.text = "订单编号：" + orderDetail.userOrderNo
        timeText.text = "订单时间：" + orderDetail.createTime
        // Status 0 hides the delivery time and courier rows; any other status fills them, with
        // company and tracking number joined by a full-width colon.
        if (orderDetail.status == 0) {
            deliverTimeText.visibility = View.GONE
            deliverLayout.visibility = View.GONE
        } else {
            deliverTimeText.text = "发货时间：" + orderDetail.deliverTime
            expressCompanyText.text = orderDetail.expressCompany + "：" + orderDetail.expressNo
            deliverTimeText.visibility = View.VISIBLE
            deliverLayout.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }
}
