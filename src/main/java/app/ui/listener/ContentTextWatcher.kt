package app.ui.listener

import android.text.Editable
import android.text.TextWatcher
import com.melvilia.toparcade.ui.activity.FeedbackActivity

/**
 * 功能 : 内容的监听回调
 * 模块 : 反馈 - ContentTextWatcher
 */
class ContentTextWatcher(private val mActivity: FeedbackActivity) : TextWatcher {
    private var selectionEnd = 0
    private var selectionStart = 0
    /**
     * Latest text from onTextChanged; it must be set before afterTextChanged reads it.
     */
    private var temp: CharSequence? = null

    override fun afterTextChanged(s: Editable) {
        val count = s.length
        val number = mActivity.maxTextLength - count
        // This equals the current length, e.g. 12 characters with a limit of 200 shows "12/200".
        mActivity.tvTextCount.text = "${mActivity.maxTextLength - number}/${mActivity.maxTextLength}"

        // 获取初始光标
        selectionStart = mActivity.etContent.selectionStart
        selectionEnd = mActivity.etContent.selectionEnd

        // 判断长度
        if (temp!!.length > mActivity.maxTextLength) {
            // 删除光标多余位置的字符
            s.delete(selectionStart - 1, selectionEnd)
            // Over the limit, the span from one character before the cursor to its end is removed,
            // and the cursor is put back where the removed span began.
            val tempSelection = selectionStart - 1
            // Setting the text calls this watcher again.
            mActivity.etContent.text = s
            mActivity.etContent.setSelection(tempSelection)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        temp = s
    }
}
