/*
 * Draws one watch-list row by reading the item at the index as a CoinsHome. It passes that coin, a
 * trade-page handler and the login callback to CoinItemScreen.
 */
package com.finance.trade_learn.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.finance.trade_learn.models.modelsConvector.CoinsHome
import com.finance.trade_learn.view.coin.CoinItemScreen

@Suppress("UNUSED_PARAMETER")
internal class WatchListItemContent(
    private val items: List<Any?>,
    private val openTradePage: (String) -> Unit,
    private val navigateToLogin: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val coin = items[index] as CoinsHome
        // Keyed on openTradePage, so recompositions reuse one handler until the callback changes.
        val selectedCoinNameHandler = remember(openTradePage) {
            SelectedCoinNameHandler(openTradePage)
        }
        CoinItemScreen(coin, selectedCoinNameHandler, navigateToLogin)
    }
}
