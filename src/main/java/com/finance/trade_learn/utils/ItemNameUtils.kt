/*
 * Returns the part of a coin name before its first space, or the whole name if none; "BTC Bitcoin"
 * gives "BTC".
 */
package com.finance.trade_learn.utils

fun solveCoinName(coinName: String): String {
    var i = 0
    var item = ""
    val length = coinName.length
    while (i < length) {
        val character = coinName[i]
        if (character.toString() == " ") {
            break
        }
        item += character
        i++
    }
    return item
}
