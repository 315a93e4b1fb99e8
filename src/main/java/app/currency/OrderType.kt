/*
 * Enumerates order kinds, each exposing a fixed integer code from 0 to 4.
 */
package app.currency

enum class OrderType(val code: Int) {
    Normal(0),
    Noble(1),
    InRoom(2),
    Event(3),
    GroupTogether(4),
}
