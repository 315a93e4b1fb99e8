/*
 * Enumerates two currencies, each built from an integer id and a label passed only to the
 * constructor.
 */
package app.currency

enum class Currency(id: Int, label: String) {
    Coin(0, "金币"),
    Doll(1, "娃娃币"),
    ;
}
