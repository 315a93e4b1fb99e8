/*
 * Single-method listener that receives a CharterCardInfo through onCharterCardSelected.
 */
package app.callback

import com.melvilia.toparcade.data.bean.CharterCardInfo

interface CharterCardCallback {
    fun onCharterCardSelected(cardInfo: CharterCardInfo)
}
