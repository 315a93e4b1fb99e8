package app.ui.listener

import android.view.View
import android.widget.AdapterView
import com.melvilia.toparcade.ui.activity.FeedbackActivity

/**
 * 功能 : 机器类型下拉框的选择回调
 * 模块 : 反馈 - FeedbackSpinnerListener
 */
class FeedbackSpinnerListener(private val mActivity: FeedbackActivity) : AdapterView.OnItemSelectedListener {
    // The position in R.array.feedback is the machine type sent as "mtype".
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        mActivity.questionTypeId = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
