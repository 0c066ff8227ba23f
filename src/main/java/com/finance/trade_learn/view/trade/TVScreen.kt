/*
 * Renders a buy/sell screen for one item and keeps the shared trade state in step with the user's
 * balances. MainBuySellScreen asks the view model to load the item's details once. On each
 * recomposition it reads balances, from the logged-in user's info or from the local itemInfo list,
 * and writes the "tether" amount as spendable balance and the item's amount as owned into
 * tradePageUiState. It then draws BuySellUnifiedScreen, which collects that same state to show
 * prices, quantity controls, the total and the buy/sell buttons. Every quantity change copies the
 * view model's current data, then its state, and passes the result to changeViewState.
 */
package com.finance.trade_learn.view.trade

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.finance.trade_learn.R
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.view.LocalTvPageViewModel
import com.finance.trade_learn.view.coin.ItemIcon
import com.finance.trade_learn.view.wallet.format

/**
 * Entry point for one item: seeds the trade state with balances for itemId, then draws the shared
 * screen. goBack is passed through untouched and is only called from the back button.
 */
@Composable
fun MainBuySellScreen(itemId: String,goBack:()->  Unit) {
    // Read from a composition local, so this function and BuySellUnifiedScreen use the same view
    // model instance supplied by an ancestor.
    val viewModel = LocalTvPageViewModel.current

    // Keyed on Unit, so the detail load runs once when this enters composition. A later
    // recomposition with a different itemId does not restart it.
    LaunchedEffect(Unit) {
        viewModel.setSelectedCoinDetails(itemId)
    }
    // Only an exact true takes the user-info path; false and null both fall back to the locally
    // observed item list.
    if (BaseViewModel.isLogin.value == true) {
        // collectAsState subscribes this composable to the user info flow, so a new emission
        // recomposes it and the balance write below runs again.
        val userInfoResource = BaseViewModel.userInfo.collectAsState().value

        // Spendable balance is the first "tether" entry's amount. It is 0.0 when the data, the
        // balance list or the entry is missing.
        val money =
            userInfoResource.data?.balances?.find { it.itemName == "tether" }?.amount ?: 0.0
        // Owned amount matches itemName against itemId directly, with the same 0.0 fallback and
        // first-match rule.
        val coin =
            userInfoResource.data?.balances?.find { it.itemName == itemId }?.amount ?: 0.0
        // Starts from the view model's current data, not a captured snapshot, so fields such as
        // transactionAmount survive and only balance and ownedAmount change. This write happens
        // during composition, on every recomposition of this function.
        val newData = viewModel.tradePageUiState.value.data.copy(balance = money, ownedAmount = coin)
         viewModel.changeViewState(
         viewModel.tradePageUiState.value.copy(
                data = newData
            )
        )

    } else {
        // observeAsState yields null until the LiveData first emits. The safe calls below then
        // give 0.0 for both amounts.
        val itemInfoList = viewModel.itemInfo.observeAsState()
        // The local list uses coinName and coinAmount, not the itemName and amount used on the
        // logged-in path.
        val money = itemInfoList.value?.find { it.coinName == "tether" }?.coinAmount ?: 0.0
        val coin = itemInfoList.value?.find { it.coinName == itemId }?.coinAmount ?: 0.0
        // Same merge as the logged-in branch: copy current data with the two amounts, wrap it in a
        // state copy, hand it to changeViewState.
        val newData = viewModel.tradePageUiState.value.data.copy(balance = money, ownedAmount = coin)
         viewModel.changeViewState(
         viewModel.tradePageUiState.value.copy(
                data = newData
            )
        )
    }
    // Drawn after the state write above, so this pass already carries the balances chosen here.
    BuySellUnifiedScreen(goBack)
}

/**
 * Full trade layout driven by tradePageUiState. Reads come from the collected state. Writes go
 * through changeViewState, built from the view model's latest value.
 */
@Composable
fun BuySellUnifiedScreen(goBack:()->  Unit) {
    val viewModel = LocalTvPageViewModel.current
    // Each new value that changeViewState emits recomposes this screen.
    val state by viewModel.tradePageUiState.collectAsState()


    // The collected state is read inside derivedStateOf, so quantity follows later
    // transactionAmount values even though remember has no keys.
    val quantity by remember { derivedStateOf { state.data.transactionAmount } }

    // Balance is converted to Float and animated over 1200 ms. A drop from 1000.0 to 900.0 shows
    // intermediate values for about a second before settling.
    val balance by
    animateFloatAsState(
        targetValue = state.data.balance.toFloat(),
        animationSpec =
        tween(
            durationMillis = 1200,
            easing = FastOutSlowInEasing,
        ),
        label = "",
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)

    ) {
        // Header row: back button on the left, title taking the remaining width, item icon on the
        // right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primary)
                .padding(top = 24.dp)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { goBack() },
                modifier = Modifier.padding(8.dp),
                content = {

                    Icon(
                        painter = painterResource(id = R.drawable.ic_backbutton),
                        contentDescription = "Close Button",
                        tint = MaterialTheme.colors.onPrimary,
                        modifier = Modifier.size(35.dp)
                    )
                }
            )
            // Read from the view model on each recomposition of this row. The icon below is drawn
            // only once the data is non-null.
            val selectedItemDetail = viewModel.selectedItemDetail.value.data
            Text(
                text = "${selectedItemDetail?.name} - ${selectedItemDetail?.symbol}",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle1.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )
            selectedItemDetail?.let {
                ItemIcon(
                    it.image,
                    name = it.name,
                    modifier = Modifier.size(48.dp)
                )
            }
        }

                 // IntrinsicSize.Min sets the row's height to its tallest child, the left column.
                 // That lets the price row on the right fill that height and sit at the bottom.
                 Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Column(){
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.balance) + ": ",
                                style = TextStyle(
                                    color = MaterialTheme.colors.onPrimary,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Normal,
                                )
                            )
                            // Shows the animated Float as is, followed by " $". No rounding is
                            // applied here, so in-between frames can show long fractions.
                            Text(
                                text = "$balance $",
                                color = MaterialTheme.colors.onPrimary,
                                style = TextStyle(
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                        // The daily change value is joined as is, with a percent sign appended.
                        Text(
                            text = stringResource(R.string.daily_change) + ": " + state.data.dailyPercentChange + "%",
                            modifier = Modifier.padding(top = 20.dp),
                            color = MaterialTheme.colors.onPrimary,
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        // The owned amount is shown as the raw Double written by
                        // MainBuySellScreen.
                        Text(
                            text = stringResource(R.string.owned_balance) + ": " + state.data.ownedAmount,
                            modifier = Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colors.onPrimary,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }

                    // fillMaxHeight inside the intrinsic-height parent, plus bottom alignment,
                    // lines the price up with the last line of the left column.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            text = stringResource(R.string.price ) + ": ",
                            style = TextStyle(
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 20.sp
                            )
                        )
                        // Passes the current price and 2 to the wallet package's format helper.
                        Text(
                            text = format(state.data.currentPrice,2),
                            color = MaterialTheme.colors.onPrimary,
                            style = TextStyle(
                                fontSize = 22.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }
        HorizontalDivider(
            color = MaterialTheme.colors.onPrimary.copy(alpha = 0.2f)
        )
                // Quantity controls: a label, minus and plus icons, then a free-text field,
                // separated by vertical dividers.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.quantity),
                        modifier = Modifier.padding(start = 12.dp),
                        style = TextStyle(
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    VerticalDivider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 12.dp),
                        color = MaterialTheme.colors.onPrimary.copy(alpha = 0.2f)
                    )
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Remove,
                            contentDescription = stringResource(R.string.Decrease),
                            modifier = Modifier
                                .padding(8.dp)
                                .size(40.dp)
                                .clickable {
                                    // Only lowers a positive quantity. The step is 0.001 when the
                                    // price is above 50, otherwise 1.0, and the result is clamped
                                    // at zero, so 0.0005 minus 0.001 gives 0.0.
                                    if (quantity > 0) {
                                        // Finer step for higher-priced items
                                        val step = if (state.data.currentPrice > 50) 0.001 else 1.0
                                        // Built from the view model's latest data rather than the
                                        // captured state, so unrelated fields are kept. The
                                        // subtracted value is the quantity read at the last
                                        // composition.
                                        val newData = viewModel.tradePageUiState.value.data.copy(
                                            transactionAmount = (quantity - step).coerceAtLeast(0.0)
                                        )
                                         viewModel.changeViewState(
                                         viewModel.tradePageUiState.value.copy(
                                                data = newData
                                            )
                                        )
                                    }
                                },
                            tint = MaterialTheme.colors.onPrimary
                        )

                        // Raises the quantity with the same price-based step and no upper bound.
                        // At price 30 the step is 1.0, so 2.0 becomes 3.0. At price 60 the step is
                        // 0.001, so 2.0 becomes 2.001.
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = stringResource(R.string.increase),
                            modifier = Modifier
                                .padding(8.dp)
                                .size(40.dp)
                                .clickable {
                                    // Finer step for higher-priced items
                                    val step = if (state.data.currentPrice > 50) 0.001 else 1.0
                                    // Same copy-then-changeViewState pattern as the decrease
                                    // handler. Enablement of buy and sell is left to the state,
                                    // not checked here.
                                    val newData = viewModel.tradePageUiState.value.data.copy(
                                        transactionAmount = quantity + step
                                    )
                                    viewModel.changeViewState(
                                    viewModel.tradePageUiState.value.copy(
                                            data = newData
                                        )
                                    )

                                },
                            tint = MaterialTheme.colors.onPrimary
                        )
                    }
                    VerticalDivider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 12.dp, end = 4.dp),
                        color = MaterialTheme.colors.onPrimary.copy(alpha = 0.2f)
                    )
                    // Transparent borders make the outlined field look inline with the row, while
                    // text and cursor use the onPrimary colour.
                    val colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedTextColor = MaterialTheme.colors.onPrimary,
                        unfocusedTextColor = MaterialTheme.colors.onPrimary,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        cursorColor = MaterialTheme.colors.onPrimary,
                    )



                    // The shown text is always quantity.toString(), so the field mirrors state.
                    // Input that does not parse, such as "1,5", is dropped and the previous value
                    // stays. Input like "2" parses and then shows as "2.0".
                    OutlinedTextField(
                        value = quantity.toString(),
                        onValueChange = {
                            it.toDoubleOrNull()?.let {

                                // Negative input is clamped, so "-3" stores 0.0. Any parsable
                                // non-negative value is stored as typed.
                                val newData = viewModel.tradePageUiState.value.data.copy(transactionAmount = it.coerceAtLeast(0.0))
                                 viewModel.changeViewState(
                                 viewModel.tradePageUiState.value.copy(
                                        data = newData
                                    )
                                )
                            }
                        },
                        modifier = Modifier
                            .padding(top = 6.dp, end = 12.dp)
                            .weight(1f),
                        textStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
                        label = { Text(stringResource(R.string.quantity)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType =  KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        singleLine =  false,
                        colors = colors
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = MaterialTheme.colors.onPrimary.copy(alpha = 0.2f)
                )
                // The total comes straight from state. This screen does not compute it from
                // quantity and price.
                Text(
                    text = stringResource(R.string.total) + ": " + state.data.totalTransactionCost,
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.onPrimary,
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.End
                )

                // weight(1f) gives this row the column's remaining height, and bottom alignment
                // with 56 dp padding pins the buttons near the bottom.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 56.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Enabled only when the state's isBuyEnabled is true. The click goes straight
                    // to clickedBuy with no argument, so the view model works from its own state.
                    Button(
                        onClick = { viewModel.clickedBuy() },
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(1f)
                            .height(48.dp),
                        enabled = state.data.isBuyEnabled,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.pozitive),
                            contentColor = Color.White
                        ),
                        content = { Text("💰" + stringResource(R.string.buy_btn)) }
                    )
                    // Mirrors the buy button: gated by isSellEnabled and delegating to
                    // clickedSell.
                    Button(
                        onClick = { viewModel.clickedSell() },
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f)
                            .height(48.dp),
                        enabled = state.data.isSellEnabled,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.negative),
                            contentColor = Color.White
                        ),
                        content = { Text("💰" + stringResource(R.string.sell_btn)) }
                    )
                }
    }
}

/**
 * Turns each comma into a dot before parsing, then falls back to 0.0 on failure. "1,5" gives 1.5.
 * "abc" gives 0.0. "1,000.5" becomes "1.000.5", which fails and gives 0.0.
 */
fun String.toDoubleOrZero(): Double {
    return this.replace(",", ".").toDoubleOrNull() ?: 0.0
}


/**
 * Preview entry that passes an empty goBack lambda, so the back button does nothing here.
 */
@Preview(showBackground = true)
@Composable
fun PreviewBuySellUnifiedScreen() {
    BuySellUnifiedScreen(){}
}
