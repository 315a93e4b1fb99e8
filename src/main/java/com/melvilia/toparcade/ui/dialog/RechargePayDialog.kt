/*
 * Shows a bottom-anchored sheet where the user picks WeChat Pay or Alipay, may apply a coupon, and
 * pays for one recharge item. The constructors only configure the window. onCreate runs from the
 * first show(). It binds the views, fills the monthly-card tip, gets the ApiService and loads the
 * stored payment config. show() then decides which payment rows are visible and which one is
 * preselected. A coupon picked in RechargePaySelectCouponDialog is checked with the server, which
 * supplies the discounted total. Tapping pay sends the item, activity, coupon and share-room ids
 * for the chosen method. The server's reply is then either handed to the payment SDK or reported
 * as success directly.
 */
package com.melvilia.toparcade.ui.dialog

import app.callback.ActualPaymentCallback
import app.callback.AlipayCallback
import app.callback.WxPayCallback2
import app.currency.Currency
import app.currency.OrderType
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.ActualPayment
import com.melvilia.toparcade.data.bean.AlipayResp
import com.melvilia.toparcade.data.bean.CouponInfo
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.data.bean.WxPayResp
import com.melvilia.toparcade.tools.PayUtils
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.MaskImageView
import com.melvilia.toparcade.ui.view.ShapeRelativeLayout
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * The dialog registers itself as the click listener for every tappable view in setupUIElement, and
 * onClick dispatches on the view id.
 */
class RechargePayDialog : Dialog, View.OnClickListener {
    // 1 = WeChat Pay, 2 = Alipay
    private var selectPay = 2
    private lateinit var activity: Activity
    private lateinit var payFrom: OrderType
    /**
     * Only the five-argument constructor assigns this, and it is read when the coupon picker
     * opens.
     */
    private lateinit var currencyType: Currency
    /**
     * Loaded in setupData during onCreate and read in show() to decide which payment methods are
     * offered.
     */
    private lateinit var mDefaultConfigData: DefaultConfigData
    private lateinit var rechargeDetail: RechargeDetail
    private var mHandler: Handler? = null
    /**
     * The coupon whose id is sent with the payment request. It is null when no coupon is chosen or
     * when the server rejected the chosen one.
     */
    private var mCouponInfo: CouponInfo? = null
    /**
     * Created lazily in setupData, so the payment and coupon requests rely on onCreate having run
     * first.
     */
    private var mTopArcadeRequest: ApiService? = null
    private lateinit var tvPay: ShapeTextView
    private lateinit var rlWechat: ShapeRelativeLayout
    private lateinit var rlAlipay: ShapeRelativeLayout
    private lateinit var rlCoupon: ShapeRelativeLayout
    private lateinit var ivClose: MaskImageView
    private lateinit var ivWechat: AppCompatImageView
    private lateinit var ivAlipay: AppCompatImageView

    private lateinit var tvTotal: AppCompatTextView
    private lateinit var tvReduceMoney: AppCompatTextView
    private lateinit var tvMonthlyTip: AppCompatTextView

    private lateinit var llCoupon: LinearLayoutCompat
    private lateinit var ll_close: LinearLayoutCompat

    constructor(activity: Activity, payFrom: OrderType, rechargeDetail: RechargeDetail, handler: Handler) : super(
        activity,
        R.style.ActionSheetDialogStyle
    ) {
        // Runs before the fields are assigned. That is fine because it touches only the window,
        // which the Dialog constructor has already created.
        initDialog()
        this.activity = activity
        this.payFrom = payFrom
        this.rechargeDetail = rechargeDetail
        mHandler = handler
    }

    constructor(
        activity: Activity,
        payFrom: OrderType,
        currencyType: Currency,
        rechargeDetail: RechargeDetail,
        handler: Handler
    ) : super(activity, R.style.ActionSheetDialogStyle) {
        initDialog()

        this.activity = activity
        this.payFrom = payFrom
        this.currencyType = currencyType
        this.rechargeDetail = rechargeDetail
        mHandler = handler
    }

    private fun initDialog() {
        var dialogWindow = window
        dialogWindow!!.decorView.setPadding(0, 0, 0, 0)
        // Together with MATCH_PARENT width and WRAP_CONTENT height, this pins the sheet to the
        // bottom edge at full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM or Gravity.RELATIVE_LAYOUT_DIRECTION)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        // Touching outside does not dismiss the sheet, so only the close views in onClick can
        // close it.
        setCanceledOnTouchOutside(false)
    }

    private fun setupCouponDialog() {
        val selectDialog = RechargePaySelectCouponDialog(
            context, currencyType
        )
        selectDialog.setOnClickListener(object :
            RechargePaySelectCouponDialog.CouponSelectedListener {
            override fun onCouponSelected(info: CouponInfo?) {
                // mCouponInfo is stored before the server check in checkCoupon. If that check
                // fails, the selection is cleared and the list price is shown again.
                mCouponInfo = info
                setupSelectedCoupon(info)
            }
        })
        selectDialog.show()
    }

    private fun getAliPayData(
        productId: String,
        activityId: String?,
        couponId: String?,
        shareRoomId: String?
    ) {
        // The install check comes before the empty-id check, so a missing Alipay app is reported
        // even when productId is empty. An empty productId returns silently.
        if (!PayUtils.isAliPayInstalled(context)) {
            ToastUtil.showMessage(context, "请先安装支付宝，再进行支付")
            return
        }
        if (TextUtils.isEmpty(productId)) return
        // payFrom.ordinal sends the enum position, so reordering the OrderType constants changes
        // the value the server receives.
        mTopArcadeRequest!!.payByAlipay(
            SPUtil.getUserId(context),
            productId,
            activityId,
            payFrom.ordinal,
            couponId,
            shareRoomId,
            object : AlipayCallback {
                override fun onSuccess(resp: AlipayResp?) {
                    // A status of exactly "1" is treated as already paid and only shows a success
                    // toast. A null, empty or any other status passes resp.data to the Alipay SDK.
                    if (TextUtils.isEmpty(resp!!.status) || !TextUtils.equals(
                            resp.status,
                            "1"
                        )
                    ) {
                        // The SDK is started on the first entry of MyApplication2's activity list,
                        // not on the activity given to the constructor, and it receives mHandler.
                        PayUtils.aliPay(
                            resp.data!!,
                            MyApplication2.getInstance().activity[0] as Activity, mHandler!!
                        )
                    } else {
                        ToastUtil.showMessage(context, "支付成功")
                    }
                }

                // Delegates to the two-argument overload with a fixed retry message, so both error
                // paths show one toast of the form "message code".
                override fun onError(code: Int) {
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showMessage(context, "$message $code")
                }
            })
    }

    private fun getWxPayData(
        product: String,
        activityId: String?,
        couponId: String?,
        shareRoomId: String?
    ) {
        if (!PayUtils.isWeixinAvilible(context)) {
            ToastUtil.showMessage(context, "请先安装微信，再进行支付")
            return
        }
        if (TextUtils.isEmpty(product)) return
        mTopArcadeRequest!!.payByWeChat(
            SPUtil.getUserId(context),
            product,
            activityId,
            payFrom.ordinal,
            couponId,
            shareRoomId,
            object : WxPayCallback2 {
                override fun onSuccess(resp: WxPayResp?) {
                    if (TextUtils.isEmpty(resp!!.status) || !TextUtils.equals(
                            resp.status,
                            "1"
                        )
                    ) {
                        // Unlike the Alipay path, the whole response is handed to PayUtils.wxPay,
                        // using the dialog's own context.
                        PayUtils.wxPay(context, resp)
                    } else {
                        ToastUtil.showMessage(context, "支付成功")
                    }
                }

                override fun onError(code: Int) {
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showMessage(context, "$message $code")
                }
            })
    }

    private fun setupSelectedCoupon(couponInfo: CouponInfo?) {
        // A coupon with an empty id is handled like no coupon: the discount text is cleared and
        // the unreduced consumeMoney is shown.
        if (couponInfo != null && !TextUtils.isEmpty(couponInfo.id)) {
            checkCoupon(couponInfo)
        } else {
            tvReduceMoney.text = ""
            tvTotal.text = "¥ " + rechargeDetail.consumeMoney
        }
    }

    private fun setupUIElement() {
        tvPay = findViewById(R.id.tv_pay)
        rlWechat = findViewById(R.id.rl_wechat)
        rlAlipay = findViewById(R.id.rl_alipay)
        rlCoupon = findViewById(R.id.rl_coupon)
        ivClose = findViewById(R.id.iv_close)
        ivWechat = findViewById(R.id.iv_wechat)
        ivAlipay = findViewById(R.id.iv_alipay)

        tvTotal = findViewById(R.id.tv_total)
        tvReduceMoney = findViewById(R.id.tv_reduce_money)
        tvMonthlyTip = findViewById(R.id.tv_monthly_tip)
        llCoupon = findViewById(R.id.ll_coupon)
        ll_close = findViewById(R.id.ll_close)

        val bgColors = intArrayOf(
            context.getColor(R.color.yellow_ff9), context.getColor(R.color.yellow_ff8)
        )
        // DrawableHolder is a shared holder. Each call replaces its drawable with a new
        // two-colour, left-to-right gradient used as the pay button background.
        DrawableHolder.drawable = GradientDrawable()
        DrawableHolder.drawable.setColors(bgColors)
        DrawableHolder.drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val padding = 100f
        // The eight values are the x and y radii of the four corners, so every corner is rounded
        // by 100 pixels.
        val radius = floatArrayOf(
            padding,
            padding,
            padding,
            padding,
            padding,
            padding,
            padding,
            padding
        )
        DrawableHolder.drawable.cornerRadii = radius
        tvPay.background = DrawableHolder.drawable
        // The coupon row appears only for OrderType.Normal orders. For other order types
        // mCouponInfo stays null, so no coupon id is sent.
        if (payFrom === OrderType.Normal) {
            llCoupon.visibility = View.VISIBLE
        } else {
            llCoupon.visibility = View.GONE
        }
        tvPay.setOnClickListener(this)
        rlCoupon.setOnClickListener(this)
        rlWechat.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        rlAlipay.setOnClickListener(this)
        ll_close.setOnClickListener(this)
    }

    private fun setupData() {
        // The request object is created only on the first onCreate and reused after that.
        if (mTopArcadeRequest == null) mTopArcadeRequest = ApiService.getInstance(context)
        mDefaultConfigData = SPUtil.getDefaultConfigData(context)
        tvTotal.text = "¥ " + rechargeDetail.consumeMoney
    }

    private fun switchSelectedStatus(selectPay: Int) {
        // Any value other than 1 or 2 leaves both icons unchanged.
        if (selectPay == 2) {
            ivWechat.background =
                context.getDrawable(R.mipmap.circle_unselect)
            ivAlipay.background =
                context.getDrawable(R.mipmap.circle_selected)
        } else if (selectPay == 1) {
            ivWechat.background =
                context.getDrawable(R.mipmap.circle_selected)
            ivAlipay.background =
                context.getDrawable(R.mipmap.circle_unselect)
        }
    }

    override fun onClick(v: View?) {
        // All six registered views are handled here. Choosing a method only updates selectPay and
        // the icons, and nothing is sent until tv_pay is tapped.
        when (v!!.id) {
            R.id.ll_close, R.id.iv_close -> dismiss()
            R.id.rl_coupon -> setupCouponDialog()
            R.id.rl_wechat -> {
                selectPay = 1
                switchSelectedStatus(selectPay)
            }

            R.id.rl_alipay -> {
                selectPay = 2
                switchSelectedStatus(selectPay)
            }

            // The branch follows selectPay. If rechargeDetail.id is empty, the pay methods return
            // without a request, apart from the install check.
            R.id.tv_pay -> if (selectPay == 1) {
                getWxPayData(
                    rechargeDetail.id,
                    if (TextUtils.isEmpty(rechargeDetail.activityId)) null else rechargeDetail.activityId,  //                            如果没有优惠券，那么传空，不要传""
                    if (TextUtils.isEmpty(mCouponInfo?.id)) null else mCouponInfo!!.id,
                    if (TextUtils.isEmpty(rechargeDetail.sysCollageId)) null else rechargeDetail.sysCollageId
                )
            } else if (selectPay == 2) {
                getAliPayData(
                    rechargeDetail.id,
                    if (TextUtils.isEmpty(rechargeDetail.activityId)) null else rechargeDetail.activityId,  //                            如果没有优惠券，那么传空，不要传""
                    if (TextUtils.isEmpty(mCouponInfo?.id)) null else mCouponInfo!!.id,
                    if (TextUtils.isEmpty(rechargeDetail.sysCollageId)) null else rechargeDetail.sysCollageId
                )
            }
        }
    }

    private fun setupMonthlyTypeTip() {
        if (rechargeDetail.rechargeMode == 2) { //月卡的情况
            // The positional %d placeholders need integral values. For example, giftCurrency 100
            // and numPerday 10 give the figures 100, 10 and 100 + 10 × 30 = 400.
            tvMonthlyTip.text = String.format(
                "注意：购买月卡立即获得%1\$d" + context.getString(
                    R.string.game_recharge_reward_name
                ) + "，购买后每日赠送%2\$d" + context.getString(
                    R.string.game_recharge_reward_name
                ) + "，30天共获得%3\$d" + context.getString(
                    R.string.game_recharge_reward_name
                ),
                rechargeDetail.giftCurrency,
                rechargeDetail.numPerday,
                rechargeDetail.giftCurrency + rechargeDetail.numPerday * 30
            )
            tvMonthlyTip.visibility = View.VISIBLE
        } else {
            tvMonthlyTip.visibility = View.GONE
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The view lookup must come first, because setupMonthlyTypeTip and setupData both write to
        // views bound in setupUIElement.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_recharge_pay)
        setupUIElement()
        setupMonthlyTypeTip()
        setupData()
    }

    private fun checkCoupon(couponInfo: CouponInfo) {
        mTopArcadeRequest!!.checkCouponValidity(
            couponInfo.id, rechargeDetail.id, object : ActualPaymentCallback {
                override fun onSuccess(actualPayment: ActualPayment?) {
                    // The total comes from the server's actualPayment rather than being computed
                    // locally. The reduction line shows the coupon's denomination.
                    tvTotal.text = "" + "¥ " + actualPayment!!.actualPayment
                    tvReduceMoney.text = "- " + couponInfo.denomination
                }

                override fun onError(code: Int) {
                    // Clearing mCouponInfo keeps the rejected coupon's id out of the next payment
                    // request. setupSelectedCoupon(null) then restores the list price.
                    mCouponInfo = null
                    setupSelectedCoupon(null)
                    ToastUtil.showMessage(context, "选择优惠券失败，请重新选择")
                }
            })
    }

    override fun show() {
        // super.show() runs first because on the first show it triggers onCreate, which loads
        // mDefaultConfigData and binds the rows used below.
        super.show()
        // When both methods are enabled, WeChat is preselected and the rows keep their layout
        // visibility.
        if (mDefaultConfigData.alipayPayment == 1 && mDefaultConfigData.wechatPayment == 1) {
            selectPay = 1
            switchSelectedStatus(selectPay)
            return
        }
        // Each enabled method re-shows its row and claims the selection. WeChat is checked last,
        // so it wins whenever both are non-zero. For example, alipayPayment 1 and wechatPayment 0
        // hide the WeChat row and select Alipay. If both are 0, both rows are hidden and selectPay
        // keeps its previous value.
        if (mDefaultConfigData.alipayPayment == 0) {
            rlAlipay.visibility = View.GONE
        } else {
            if (rlAlipay.visibility != View.VISIBLE) rlAlipay.visibility =
                View.VISIBLE
            selectPay = 2
            switchSelectedStatus(selectPay)
        }
        if (mDefaultConfigData.wechatPayment == 0) {
            rlWechat.visibility = View.GONE
        } else {
            if (rlWechat.visibility != View.VISIBLE) rlWechat.visibility =
                View.VISIBLE
            selectPay = 1
            switchSelectedStatus(selectPay)
        }
    }
}
