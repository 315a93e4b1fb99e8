/*
 * Shows fetched tip text in the fragment's shared RankTipDialog, creating the dialog on first
 * success. The title is the tab name. Both error callbacks do nothing, so a failure shows no
 * dialog.
 */
package app.ui.home

import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.ui.dialog.RankTipDialog
import app.callback.UniversalMessageCallback

class RankTipCallback(private val fragment: RankFragment, private val tabName:String) :
    UniversalMessageCallback {
    override fun onSuccess(result: UniversalBean?) {
        fragment.tipDialog ?: run {
            fragment.tipDialog = RankTipDialog(fragment.requireContext())
        }
        fragment.tipDialog!!.setTitleText(tabName).setContentText(result!!.data.toString())
        fragment.tipDialog!!.show()
    }

    override fun onError(code: Int) {
    }

    override fun onError(code: Int, msg: String?) {
    }

}
