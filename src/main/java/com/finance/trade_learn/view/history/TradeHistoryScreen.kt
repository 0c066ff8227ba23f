/*
 * Lists the user's trades from WalletPageViewModel. The screen reads the shared user from
 * BaseViewModel.userInfo and asks the view model to load that user's transactions. It then
 * observes two flows, transactionViewState for loading and transactions for the rows. Under the
 * header it shows one of three bodies: a loading text, an empty notice with a button back, or a
 * card for each trade with coin, side, quantity, price, total and time.
 */
package com.finance.trade_learn.view.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.finance.trade_learn.R
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.view.MainActivity
import com.finance.trade_learn.view.wallet.format
import com.finance.trade_learn.viewModel.WalletPageViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's past trades, newest first. */
@Composable
fun TradeHistoryScreen(goBack: () -> Unit, viewModel: WalletPageViewModel = hiltViewModel()) {
    val user = BaseViewModel.userInfo.collectAsState().value.data
    // Keyed on user, so the load runs on first composition and again whenever the user changes,
    // including to null.
    LaunchedEffect(user) { viewModel.loadTransactions(user) }
    val state by viewModel.transactionViewState.collectAsState()
    val transactions by viewModel.transactions.collectAsState()
    val textColor = MaterialTheme.colors.onPrimary
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = goBack, content = backIcon)
            Text(stringResource(R.string.transactions), color = textColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        when {
            // The loading check comes first, so while a load is running any rows from an earlier
            // load stay hidden.
            state.isLoading -> Text(stringResource(R.string.loading), color = textColor)
            // Shown once loading has ended with no trades; its button calls goBack, the same as
            // the back arrow.
            transactions.isEmpty() -> Column(
                Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.no_transaction_yet), color = textColor, fontSize = 20.sp)
                Text(stringResource(R.string.no_transaction_description), color = textColor)
                Button(onClick = goBack, colors = ButtonDefaults.buttonColors(backgroundColor = MainActivity.Accent), content = goBackButtonText)
            }
            else -> LazyColumn {
                items(transactions) { trade ->
                    Card(Modifier.fillMaxWidth().padding(4.dp), elevation = 2.dp) {
                        Column(Modifier.padding(8.dp)) {
                            Row {
                                // weight(1f) takes the free width, which pushes the buy or sell
                                // label to the right end of the row.
                                Text(trade.coinName, Modifier.weight(1f), fontWeight = FontWeight.Bold)
                                // Only the exact string "buy" counts as a buy; any other operation
                                // value is labelled sell and given the negative colour.
                                Text(
                                    stringResource(if (trade.operation == "buy") R.string.buy else R.string.sell),
                                    color = colorResource(if (trade.operation == "buy") R.color.pozitive else R.color.negative)
                                )
                            }
                            // The amount is printed with Double.toString, so 0.0001 shows as
                            // 1.0E-4, while the price goes through format with 2.
                            Text(stringResource(R.string.quantity) + ": " + trade.amount + "   " + stringResource(R.string.price) + ": " + format(trade.price, 2))
                            Text(stringResource(R.string.total) + ": " + format(trade.total, 2) + " $")
                            // trade.date is read as milliseconds since the epoch and printed in
                            // the phone's default time zone, with a US-locale pattern so the
                            // digits do not follow the phone's language.
                            Text(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(trade.date)))
                        }
                    }
                }
            }
        }
    }
}
