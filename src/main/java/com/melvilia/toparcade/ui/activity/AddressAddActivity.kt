/*
 * Shows a form that either creates a new receiving address or edits an existing one. The mode
 * comes from the "type" intent extra. In edit mode (2), a JSON "address" extra is parsed into an
 * AddressDetail and prefills every field, and its id goes into the save request. Clicks on save
 * run the field checks in order and stop at the first failure, showing a toast. Only when all pass
 * does it call saveReceivingAddress, whose outcome is handled by AddressSaveCallback. The
 * province/city/district text comes from a CityPicker whose selection goes to AddressCitySelected,
 * and the default switch reports to AddressDefaultSwitch. Both are built with this activity.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import app.ui.drawable.DrawableHolder
import app.ui.listener.AddressCitySelected
import app.ui.listener.AddressDefaultSwitch
import app.ui.listener.AddressSaveCallback
import com.google.gson.Gson
import com.lljjcoder.citypickerview.widget.CityPicker

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.AddressDetail
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 新增/编辑 地址
 */
class AddressAddActivity : BaseActivity() {
    /**
     * Assigned to the activity itself in onCreate and used as the context for toasts and SPUtil.
     */
    lateinit var mContext : Context
    private lateinit var tvSave     : AppCompatTextView
    private lateinit var rl_choose   : RelativeLayout
    lateinit var tvArea     : TextView
    private lateinit var etName     : EditText
    private lateinit var etPhone    : EditText
    private lateinit var etAddressDetail  : EditText
    private lateinit var swithDefault   : Switch
    /**
     * Mode read from the intent: 1 adds a new address, 2 edits the one passed in; any other value
     * keeps the add title.
     */
    var type            = 0
    private var addressDetail   : AddressDetail? = null
    /**
     * Sent as a string in the save request; it starts at DEFAULT_INT (0) and this class never
     * writes it, while the field stays public for other code.
     */
    @JvmField var isDefault       = DEFAULT_INT
    @JvmField var nameValue       = ""
    @JvmField var phoneValue      = ""
    @JvmField var areaValue       = ""
    /**
     * Stays at the add-mode title unless onCreate sees type 2.
     */
    private var title           = "新增地址"

    override fun onClick(v : View) {
        super.onClick(v)
        when(v.id){
            R.id.tv_save  -> {
                // Checks run name, phone, area, detail in that order, and the first empty or
                // invalid one aborts the save.
                if (etName.text.toString().isEmpty()){
                    ToastUtil.showMessage(mContext, "请输入收货人姓名")
                    return
                }
                val phone = etPhone.text.toString()
                // Only the length and the first character are checked, so "13800000000" passes
                // while "0138000000" (10 chars) or a number starting with 0 fails.
                if (!(phone.length == 11 && phone.startsWith("1"))) {
                    ToastUtil.showMessage(mContext, "请检查手机号是否正确")
                    return
                }
                if (tvArea.text.toString().isEmpty()){
                    ToastUtil.showMessage(mContext, "请选择省、市、区")
                    return
                }
                if (etAddressDetail.text.toString().isEmpty()){
                    ToastUtil.showMessage(mContext, "请输入详细地址")
                    return
                }

                val request = getTopArcadeRequest()
                val userId = SPUtil.getUserId(mContext)
                // A null id marks a new address; in edit mode the id comes from the AddressDetail
                // parsed in onCreate, so type 2 relies on that parse having succeeded.
                val addressId = if (type == 2){
                    addressDetail!!.id
                }else{
                    null
                }
                request.saveReceivingAddress(
                    userId, addressId, etName.text.toString(), phone, tvArea.text.toString(),
                    etAddressDetail.text.toString(), isDefault.toString(), AddressSaveCallback(this)
                )
            }

            R.id.rl_choose  -> {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard before the picker is shown, so the keyboard does not
                // stay over the wheel dialog.
                if (inputMethodManager.isActive) {
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                // The wheels open on a fixed default province, city and district each time, not on
                // the area already shown in tvArea.
                val cityPicker = CityPicker.Builder(this@AddressAddActivity)
                    .textSize(14)//字体大小
                    .title("地址选择")
                    .titleBackgroundColor("#FFFFFF")//顶部栏背景颜色
                    .confirTextColor("#696969")//顶部确定按钮颜色
                    .cancelTextColor("#696969")//顶部取消按钮颜色
                    .province("北京市")//地址（省市区）默认显示
                    .city("北京市")
                    .district("大兴区")
                    .textColor(Color.parseColor("#000000"))//滚轮栏字体颜色
                    .provinceCyclic(true)//省份滚轮是否循环滚动
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .visibleItemsCount(7)//显示的条目数
                    .itemPadding(10)//间距
                    .onlyShowProvinceAndCity(false)
                    .build()
                cityPicker.show()
                // The picked region is passed to AddressCitySelected, which holds this activity.
                cityPicker.setOnCityItemClickListener(AddressCitySelected(this@AddressAddActivity))
            }
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base class already finished the activity, setup and the activityList registration
        // are both skipped.
        if (isFinishing) return
        // Registers in the app-wide activity list, and onDestroy removes the same entry.
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_add_address)
        mContext = this
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))

        tvSave  = findViewById(R.id.tv_save)
        tvArea  = findViewById(R.id.tv_area)
        rl_choose  = findViewById(R.id.rl_choose)
        etName  = findViewById(R.id.et_name)
        etPhone  = findViewById(R.id.et_phone)
        etAddressDetail  = findViewById(R.id.et_address_detail)
        swithDefault  = findViewById(R.id.swith_default)

        val colors   = intArrayOf(getColor(R.color.yellow_ff9), getColor(R.color.yellow_ff8))
        // Replaces the shared DrawableHolder drawable with a new left-to-right gradient for the
        // save button.
        DrawableHolder.drawable = GradientDrawable()
        DrawableHolder.drawable.setColors(colors)
        DrawableHolder.drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
        // Eight values give an x and y radius for each of the four corners; 100 on all of them
        // rounds the button into a pill.
        DrawableHolder.drawable.setCornerRadii(floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f))
        tvSave.background = DrawableHolder.drawable

        // The listener is attached before the edit-mode prefill below, so setting isChecked to
        // true there triggers it as a real change.
        swithDefault.setOnCheckedChangeListener(AddressDefaultSwitch(this))

        arrayOf(tvSave, rl_choose).forEach { it.setOnClickListener(this) }

        // The caller must pass extras; without them the !! throws. A missing "type" reads as 0.
        val bundle = intent.extras!!
        type           = bundle.getInt("type")
        when(type){
            1 -> { title = "新增地址" }
            2 -> {
                title = "编辑地址"

                val addressDetailStr : String? = bundle.getString("address")
                // Requires the "address" extra in edit mode; if it is absent, the cast on the next
                // line fails.
                addressDetail = Gson().fromJson(addressDetailStr, AddressDetail::class.java)
                val addressData  = addressDetail as AddressDetail
                etName.setText(addressData.receiver)
                etPhone.setText(addressData.contact)
                tvArea.setText(addressData.selectAddress)
                etAddressDetail.setText(addressData.specificAddress)
                // The server flag "1" means default; any other value leaves the switch off.
                swithDefault.isChecked = addressData.isDefault.equals("1")
            }
        }
        setTitleText2(title)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }


    companion object {
        const val DEFAULT_INT   = 0
    }
}
