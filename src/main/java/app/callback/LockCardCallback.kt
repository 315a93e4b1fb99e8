/*
 * Single-method listener that receives a LockCardInfo through onLockCardSelected.
 */
package app.callback

import com.melvilia.toparcade.data.bean.LockCardInfo

interface LockCardCallback {
    fun onLockCardSelected(cardInfo: LockCardInfo)
}
