/*
 * Shows the account page from the shared user and the wallet holdings. On entry, and whenever the
 * user changes, it asks WalletPageViewModel to load the holdings and sums their totals for the
 * balance line. The buttons lead to the history, wallet and transaction screens. Log out and
 * delete account go through the profile view model, with onNavigateBack passed as the callback.
 */
package com.finance.trade_learn.view.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.finance.trade_learn.R
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.view.LocalProfileViewModel
import com.finance.trade_learn.view.commonui.SimpleBackButtonHeader
import com.finance.trade_learn.view.commonui.WideButton
import com.finance.trade_learn.view.wallet.format
import com.finance.trade_learn.viewModel.WalletPageViewModel

/** The account: name, e-mail and total balance; history, wallet, log out and delete account. */
@Composable
fun ProfileScreen(
    onNavigateBack: () -> Unit,
    onHistoryNavigate: () -> Unit,
    onTransactionNavigate: () -> Unit,
    onWalletNavigate: () -> Unit,
    wallet: WalletPageViewModel = hiltViewModel(),
) {
    val viewModel = LocalProfileViewModel.current
    // The user can be null, in which case the name and e-mail show as empty text.
    val user = BaseViewModel.userInfo.collectAsState().value.data
    // Keyed on user, so the holdings reload when the user changes.
    LaunchedEffect(user) { wallet.loadHoldings(user) }
    val holdings by wallet.holdings.collectAsState()
    val textColor = MaterialTheme.colors.onPrimary
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SimpleBackButtonHeader(title = stringResource(R.string.profile), onBackPressed = onNavigateBack)
        Text(user?.nameAndSurname.orEmpty(), color = textColor, fontSize = 22.sp)
        Text(user?.email.orEmpty(), color = textColor)
        // The balance is the sum of every holding's total; 120.5 and 79.5 give 200, and no
        // holdings give 0.
        Text(stringResource(R.string.total_balance) + ": " + format(holdings.sumOf { it.total }, 2) + " $", color = textColor)
        WideButton(stringResource(R.string.buy_sel_operations_text), onClick = onHistoryNavigate)
        WideButton(stringResource(R.string.Wallet), onClick = onWalletNavigate)
        WideButton(stringResource(R.string.transactions), onClick = onTransactionNavigate)
        WideButton(stringResource(R.string.log_out), Color.Gray) { viewModel.logOut(onNavigateBack) }
        WideButton(stringResource(R.string.delete_account), colorResource(R.color.negative)) { viewModel.deleteAccount(onNavigateBack) }
    }
}
