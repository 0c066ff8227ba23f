/*
 * Renders a scrollable list of market coins, with each row drawn by CoinItemScreen and given the
 * view-click and login-navigation callbacks. APreview shows only an empty white surface.
 */
package com.finance.trade_learn.view

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import com.finance.trade_learn.view.coin.CoinItemScreen

@Composable
fun MarketPageItems(list: List<CoinsHome>?, onViewClick: (String) -> Unit, navigateToLogin: () -> Unit) {
    // A null list draws nothing.
    if (list != null) {
        LazyColumn {
            // Keying rows by coin id lets Compose keep each row's state across updates. Ids must
            // be unique, or LazyColumn throws.
            items(list, key = { it.id }) { coin ->
                CoinItemScreen(c = coin, onViewClick, navigateToLogin)
            }
        }

    }
}

@Composable
fun APreview() {
    Surface(modifier = Modifier.background(Color.White)) {

    }
}
