/*
 * Draws one coin as a card row in a Compose list. It reads the signed-in user from the shared
 * BaseViewModel.userInfo state, so the star follows whether the coin's id is in that user's
 * watchlist and redraws when the state emits. A tap on the star either asks the caller to log in
 * or starts a watchlist toggle in a coroutine, and a tap on the detail button hands the coin id
 * back to the caller.
 */
package com.finance.trade_learn.view.coin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.finance.trade_learn.R
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import com.finance.trade_learn.view.MainActivity
import com.finance.trade_learn.view.wallet.format
import kotlinx.coroutines.launch

/**
 * Shared content for the detail button, kept as a RowScope lambda so it can be passed straight to
 * Button's content slot.
 */
val detailTextContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.detail),
        color = MaterialTheme.colors.primary
    )
}

/** The coin's image; the placeholder while it loads or when it can't be had. */
@Composable
fun ItemIcon(image: String?, name: String, modifier: Modifier = Modifier) {
    AsyncImage(
        model = image,
        contentDescription = name,
        modifier = modifier,
        placeholder = painterResource(R.drawable.placeholder),
        error = painterResource(R.drawable.placeholder),
    )
}

/**
 * A coin's row: icon, name, symbol, price, 24 h change, the watchlist toggle (logged out it asks to
 * log in) and the detail button, which opens the coin's trade page.
 */
@Composable
fun CoinItemScreen(c: CoinsHome, onViewClick: (String) -> Unit, navigateToLogin: () -> Unit) {
    // A null data value is the logged-out case, and the rest of the row branches on it.
    val user = BaseViewModel.userInfo.collectAsState().value.data
    // The "== true" turns a missing user or a missing watchlist into false, so the star shows as
    // not watched.
    val watched = user?.watchlist?.contains(c.id) == true
    // The scope is tied to this composition, so a toggle still running when the row leaves the
    // screen is cancelled.
    val scope = rememberCoroutineScope()
    Card(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), elevation = 2.dp) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            ItemIcon(c.image, name = c.name, modifier = Modifier.size(40.dp))
            // weight(1f) lets the name column take the spare width, which pushes the price, star
            // and button to the end.
            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                Text(c.name, fontWeight = FontWeight.Bold)
                Text(c.symbol.uppercase())
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(format(c.price, 2) + " $")
                // A change of exactly 0 takes the positive colour, because the test is >= 0.
                Text(
                    format(c.dailyChange, 2) + " %",
                    color = colorResource(if (c.dailyChange >= 0) R.color.pozitive else R.color.negative)
                )
            }
            // The user value is the one from the most recent recomposition, not a fresh read at
            // tap time.
            IconButton(onClick = { if (user == null) navigateToLogin() else scope.launch { BaseViewModel.toggleWatchlist(c.id) } }) {
                Icon(
                    if (watched) Icons.Filled.Star else Icons.Outlined.StarBorder,
                    contentDescription = stringResource(if (watched) R.string.remove_in_watchlist else R.string.add_watchlist)
                )
            }
            Button(
                onClick = { onViewClick(c.id) },
                colors = ButtonDefaults.buttonColors(backgroundColor = MainActivity.Accent),
                content = detailTextContent
            )
        }
    }
}
