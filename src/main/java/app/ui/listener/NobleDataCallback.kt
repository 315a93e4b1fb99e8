package app.ui.listener

import app.callback.NobleRechargeListCallback
import com.melvilia.toparcade.data.bean.NobleRechargeInfo
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.NobleActivity

/**
 * 获得贵族列表回调
 */
class NobleDataCallback(private val activity: NobleActivity) : NobleRechargeListCallback {
    override fun onError(code: Int) {
        ToastUtil.showMessage(activity.mContext, "数据请求失败，请重试")
    }

    override fun onSuccess(nobleRechargeInfos: MutableList<NobleRechargeInfo>?) {
        //保存贵族列表
        activity.mNobleRechargeInfos=nobleRechargeInfos!!

        // A null list throws above; an empty one has no entry 0 to show, so nothing is set up.
        if (nobleRechargeInfos.isEmpty()) return
        val noblePrivileges = nobleRechargeInfos[0].noblePrivileges

        // The adapter is set before the data is passed; entry 0 is then shown and kept as the
        // default.
        val bannerView=activity.bannerViewNoble

        //设置adapter
        bannerView.setAdapter(activity.nobleBannerAdapter)

        //传递数据源
        bannerView.create(nobleRechargeInfos)

        //展示贵族特权
        activity.showPrivileges(0)

        //保存默认选择的贵族
        activity.selectedNobleSet=0
    }
}
