/*
 * Single-method listener that receives an integer errCode through onWxPayResult.
 */
package app.callback

interface WxPayCallback {
    fun onWxPayResult(errCode: Int)
}
