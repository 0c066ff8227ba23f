/*
 * Builds the home tab from HomeViewModel and the shared login state in BaseViewModel. On entry and
 * on each change of user it asks the view model to load. It then draws the two flows the view
 * model exposes: the portfolio as a horizontal row of PortfolioCard items keyed by coin name, and
 * the watchlist as a vertical list. greeting maps the phone's hour to a greeting string. The
 * watchlist area switches between login buttons, an empty notice and the list.
 */
package com.finance.trade_learn.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.finance.trade_learn.R
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.models.create_new_model_for_tem_history.NewModelForItemHistory
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import com.finance.trade_learn.view.MainActivity
import com.finance.trade_learn.view.coin.ItemIcon
import com.finance.trade_learn.view.wallet.format
import com.finance.trade_learn.viewModel.HomeViewModel
import java.util.Calendar

/** The greeting of the phone's hour. */
internal fun greeting(hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) = when (hour) {
    in 5..11 -> R.string.good_mornig
    in 12..20 -> R.string.good_evening
    else -> R.string.good_night
}

/**
 * Home: the greeting, the portfolio (a card a coin held) and the watchlist; logged out, the Login
 * and Sign-up buttons in the watchlist's place.
 */
@Composable
fun HomeScreen(
    onLogClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onLearnMoreClick: () -> Unit,
    onHistoryButtonClick: () -> Unit,
    onProfileButtonClick: () -> Unit,
    openTradePage: (String) -> Unit = {},
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val user = BaseViewModel.userInfo.collectAsState().value.data
    // observeAsState starts at null before the LiveData has a value, and the comparison with true
    // turns that null into logged out.
    val isLogin = BaseViewModel.isLogin.observeAsState().value == true
    // Runs on entry and again whenever user changes, so logging in or out reloads both the
    // portfolio and the watchlist.
    LaunchedEffect(user) { viewModel.load(user) }
    val portfolio by viewModel.portfolio.collectAsState()
    val watchlist by viewModel.watchlist.collectAsState()
    val titleColor = MaterialTheme.colors.onPrimary
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // greeting() is called without an argument, so it reads the phone's hour on each
                // recomposition. Hours 5 to 11 give morning, 12 to 20 give evening, and 21 to 4
                // give night; for example, 20:59 is evening and 21:00 is night.
                Text(stringResource(greeting()), color = titleColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                // With no user the plain welcome string is shown; otherwise welcome_back is
                // followed by the user's nameAndSurname.
                Text(user?.let { stringResource(R.string.welcome_back) + " " + it.nameAndSurname } ?: stringResource(R.string.welcome), color = titleColor)
            }
            IconButton(onClick = onHistoryButtonClick) { Icon(Icons.Filled.History, stringResource(R.string.transactions), tint = titleColor) }
            IconButton(onClick = onProfileButtonClick) { Icon(Icons.Filled.Person, stringResource(R.string.profile), tint = titleColor) }
        }
        Text(stringResource(R.string.portfolio_text), color = titleColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keys come from each item's coinName, and lazy list keys must be unique, so each coin
            // name may appear only once in the portfolio.
            items(
                portfolio.size,
                PortfolioItemKeyLookup({ (it as NewModelForItemHistory).coinName }, portfolio),
                PortfolioItemContentTypeLookup(PortfolioItemsDefaultKey, portfolio),
            ) { PortfolioItemContent(portfolio, openTradePage).invoke(this, it) }
        }
        TextButton(onClick = onLearnMoreClick) { Text(stringResource(R.string.view_all), color = MainActivity.Accent) }
        Text(stringResource(R.string.watchlist_text), color = titleColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The login check comes before the empty check, so a logged-out user always sees the login
        // and sign-up buttons, whatever the watchlist holds.
        if (!isLogin) {
            Text(stringResource(R.string.please_login_or_signup), color = titleColor)
            // The button text takes the theme's primary colour, set on the accent background.
            val colors = ButtonDefaults.buttonColors(backgroundColor = MainActivity.Accent, contentColor = MaterialTheme.colors.primary)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onLogClick, colors = colors, content = loginButtonText)
                Button(onClick = onSignUpClick, colors = colors, content = signUpButtonText)
            }
        } else if (watchlist.isEmpty()) {
            Text(stringResource(R.string.watchlist_empty), color = titleColor)
        } else {
            LazyColumn {
                // Keys come from CoinsHomeIdSelector; the !! requires a non-null value for every
                // watchlist item, and the values must be unique.
                items(
                    watchlist.size,
                    WatchListItemKeyLookup({ CoinsHomeIdSelector(it as CoinsHome)!! }, watchlist),
                    WatchListItemContentTypeLookup(WatchListItemsDefaultKey, watchlist),
                ) { WatchListItemContent(watchlist, openTradePage, onLogClick).invoke(this, it) }
            }
        }
    }
}

/** A coin held: its icon, name, amount and what it is worth now. */
@Composable
fun PortfolioCard(history: NewModelForItemHistory, modifier: Modifier) {
    // The caller's modifier goes on the Card, so the caller sets its size and spacing.
    Card(modifier, elevation = 4.dp) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            ItemIcon(history.image, name = history.coinName, modifier = Modifier.size(40.dp))
            Column(Modifier.padding(start = 12.dp)) {
                Text(history.coinName, fontWeight = FontWeight.Bold)
                // The amount is printed with Double.toString, unlike the worth below it, which
                // goes through format with 2.
                Text(history.coinAmount.toString())
                Text(format(history.total, 2) + " $")
            }
        }
    }
}
