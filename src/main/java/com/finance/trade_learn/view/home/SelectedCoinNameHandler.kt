/*
 * Passes the selected coin name unchanged to the wrapped openTradePage callback.
 */
package com.finance.trade_learn.view.home

internal class SelectedCoinNameHandler(
    private val openTradePage: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(selectedItemName: String) {
        openTradePage(selectedItemName)
    }
}
