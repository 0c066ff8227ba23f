/*
 * Shows the trade page for one coin. TradePage asks TradeViewModel for the coin's details and
 * reads the local wallet from itemInfo. It copies the dollar balance and the amount owned into
 * tradePageUiState, which then drives every figure and both buttons. The quantity can be typed or
 * stepped with the minus and plus icons, and each change goes back through changeViewState. Buy
 * and Sell call the view model, and the state decides when they are enabled. TradeMainScreen opens
 * the page on DEFAULT_COIN.
 */
package com.finance.trade_learn.view.trade

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.finance.trade_learn.R
import com.finance.trade_learn.view.DEFAULT_COIN
import com.finance.trade_learn.view.coin.ItemIcon
import com.finance.trade_learn.view.wallet.format
import com.finance.trade_learn.viewModel.TradeViewModel
import androidx.compose.material3.MaterialTheme as MaterialTheme3

/** TradePage for the default coin. */
@Composable
fun TradeMainScreen() {
    TradePage(DEFAULT_COIN)
}

/** The older trade page: a coin's price and the local balances, a quantity, Buy and Sell. */
@Composable
fun TradePage(coinName: String, viewModel: TradeViewModel = hiltViewModel()) {
    LaunchedEffect(coinName) { viewModel.setSelectedCoinDetails(coinName) }
    val wallet by viewModel.itemInfo.observeAsState()
    val state by viewModel.tradePageUiState.collectAsState()
    // The wallet entry named tether is read as the dollar balance. With no wallet or no such entry
    // the balance is 0.0, and the owned amount falls back to 0.0 the same way.
    val balance = wallet?.find { it.coinName == "tether" }?.coinAmount ?: 0.0
    val owned = wallet?.find { it.coinName == coinName }?.coinAmount ?: 0.0
    // The state is written only when a value differs, so the write during composition does not set
    // off another write on the recomposition it causes.
    if (state.data.balance != balance || state.data.ownedAmount != owned) {
        viewModel.changeViewState(state.copy(data = state.data.copy(balance = balance, ownedAmount = owned)))
    }
    val data = state.data
    // The step follows the price: above 50 each tap moves 0.001, otherwise 1.0. At a price of
    // 30000 a tap changes the amount by 0.001, and at 0.5 by 1.
    val step = if (data.currentPrice > 50) 0.001 else 1.0
    // Amounts below zero are raised to 0.0, so 0.0005 minus a step of 0.001 gives 0.0 rather than
    // a negative quantity.
    fun setAmount(amount: Double) = viewModel.changeViewState(state.copy(data = data.copy(transactionAmount = amount.coerceAtLeast(0.0))))
    val coin = viewModel.selectedItemDetail.value.data
    val textColor = MaterialTheme.colors.onPrimary
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colors.primary).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ItemIcon(coin?.image, name = coinName, modifier = Modifier.size(48.dp))
            Text(coin?.name ?: coinName, Modifier.padding(start = 12.dp), color = textColor, fontSize = 24.sp)
        }
        Text(stringResource(R.string.price) + ": " + format(data.currentPrice, 2) + " $", color = textColor)
        Text(stringResource(R.string.balance) + ": " + format(data.balance, 2) + " $", color = textColor)
        Text(stringResource(R.string.owned_balance) + ": " + data.ownedAmount, color = textColor)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.clickable { setAmount(data.transactionAmount - step) }) { decreaseIcon() }
            // Text that does not parse as a number, including an empty field, is dropped, so the
            // field keeps showing the last valid amount.
            OutlinedTextField(
                value = data.transactionAmount.toString(),
                onValueChange = { text -> text.toDoubleOrNull()?.let { setAmount(it) } },
                modifier = Modifier.weight(1f),
                label = amountLabel,
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(textColor = textColor),
            )
            Row(Modifier.clickable { setAmount(data.transactionAmount + step) }) { increaseIcon() }
        }
        // totalTransactionCost is shown as the state holds it; the page does not multiply price by
        // amount itself.
        Text(stringResource(R.string.total) + ": " + format(data.totalTransactionCost, 2) + " $", color = textColor)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The buttons pass nothing, so the amount reaches the view model only through the
            // state written by setAmount.
            Button(onClick = { viewModel.clickedBuy() }, Modifier.weight(1f), enabled = data.isBuyEnabled, content = buyButtonText)
            Button(
                onClick = { viewModel.clickedSell() },
                modifier = Modifier.weight(1f),
                enabled = data.isSellEnabled,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme3.colorScheme.error),
                content = sellButtonText,
            )
        }
    }
}
