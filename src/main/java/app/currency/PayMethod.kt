/*
 * Enumerates two payment methods, each exposing an integer code, 1 or 2.
 */
package app.currency

enum class PayMethod(val code: Int) {
    WxPay(1),
    AliPay(2),
    ;
}
