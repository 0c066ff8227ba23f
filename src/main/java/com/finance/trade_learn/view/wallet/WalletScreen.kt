/*
 * Draws the wallet screen: a header with the summed value of all holdings, a search field, and a
 * lazy list that starts with a fixed label row and then shows one row per holding whose coin name
 * contains the trimmed search text. The user comes from the shared userInfo flow on BaseViewModel,
 * and each change of that user starts a new load in WalletPageViewModel. The view model's holdings
 * flow then drives recomposition. The label row and each coin row use the same column layout (a 68
 * dp leading slot, three equal-weight columns and a 24 dp trailing spacer), so the labels line up
 * with the values.
 */
package com.finance.trade_learn.view.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.finance.trade_learn.R
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.view.coin.ItemIcon
import com.finance.trade_learn.viewModel.WalletPageViewModel
import java.util.Locale

/** The value with that many decimals, such as 1000.00. */
fun format(value: Double, digits: Int): String = String.format(Locale.US, "%.${digits}f", value)

/**
 * Composable slots are kept at file level and passed by reference, so the call sites below stay
 * short.
 */
private val backIcon = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * The RowScope receiver is needed because Button takes its content as a RowScope lambda.
 */
private val transactionsTitle: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.transactions))
}

/**
 * The placeholder uses the same onPrimary colour as the typed text, at 70% alpha, so it reads as a
 * hint.
 */
private val searchPlaceholder: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.Search),
        color = MaterialTheme.colors.onPrimary.copy(alpha = 0.7f),
        fontSize = 16.sp
    )
}

private val searchIcon = @Composable {
    androidx.compose.material.Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * The LazyItemScope receiver lets this lambda be passed directly as item content, as the list
 * header below does.
 */
private val coinRow: @Composable LazyItemScope.() -> Unit = {
    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Its 68 dp width matches the icon Box in each coin row, so the label columns sit above
        // the name, amount and value columns.
        Spacer(modifier = Modifier.width(68.dp))
        Text(
            text = "Coin",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onPrimary,
            overflow = TextOverflow.Ellipsis,
            style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
        )
        // Any colon is removed from the amount string so it reads as a column label.
        Text(
            text = stringResource(R.string.amount).replace(":", ""),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.End,
            style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(R.string.value),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.End,
            style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
        )
        // Its 24 dp width matches the trailing spacer of each coin row.
        Spacer(modifier = Modifier.width(24.dp))
    }
    Spacer(modifier = Modifier.height(4.dp))
}

/**
 * The wallet: the total value of what the user holds, a row a coin (filtered by the search), and
 * the way to the trade history.
 */
@Composable
fun WalletScreen(onBack: () -> Unit, onTransactions: () -> Unit, viewModel: WalletPageViewModel = hiltViewModel()) {
    val user = BaseViewModel.userInfo.collectAsState().value.data
    // Keyed on user, the effect runs on first composition and again whenever the user changes,
    // cancelling the earlier run.
    LaunchedEffect(user) { viewModel.loadHoldings(user) }
    val holdings by viewModel.holdings.collectAsState()
    // Because it uses remember rather than rememberSaveable, the search text is lost when the
    // activity is recreated.
    var search by remember { mutableStateOf("") }
    val textColor = MaterialTheme.colors.onPrimary
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = backIcon)
            // The sum covers every holding, not only the filtered rows. For example, totals of
            // 12.5 and 7.499 give 19.999, which prints as "20.00 $".
            Text(
                stringResource(R.string.TotalValue) + ": " + format(holdings.sumOf { it.total }, 2) + " $",
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = 20.sp,
            )
            Button(onClick = onTransactions, content = transactionsTitle)
        }
        OutlinedTextField(
            value = search,
            onValueChange = { search = it },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            placeholder = searchPlaceholder,
            leadingIcon = searchIcon,
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(textColor = textColor),
        )
        LazyColumn {
            item(content = coinRow)
            // The filter is recomputed on each recomposition. A blank or all-space search trims to
            // "", which every name contains, so all holdings are shown. A search of " btc "
            // matches "Bitcoin BTC" regardless of case.
            items(holdings.filter { it.coinName.contains(search.trim(), ignoreCase = true) }) { coin ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.width(68.dp)) { ItemIcon(coin.image, name = coin.coinName, modifier = Modifier.size(40.dp)) }
                    Text(coin.coinName, Modifier.weight(1f), color = textColor, overflow = TextOverflow.Ellipsis)
                    // The amount is shown with Double's default toString, so it has no fixed
                    // number of decimals.
                    Text(coin.coinAmount.toString(), Modifier.weight(1f), color = textColor, textAlign = TextAlign.End)
                    // format uses Locale.US, so the decimal separator is always a dot whatever the
                    // device locale.
                    Text(format(coin.total, 2), Modifier.weight(1f), color = textColor, textAlign = TextAlign.End)
                    Spacer(Modifier.width(24.dp))
                }
            }
        }
    }
}
