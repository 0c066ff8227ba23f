/*
 * Holds top-level composable lambdas used as reusable content for the trade screens: preview
 * blocks that render TradeMainScreen and TradePage, Buy and Sell label content, and the icons and
 * label for an amount stepper. Text colours come from the Material 3 colour scheme. Icon tints and
 * the amount label colour come from the Material 2 theme, imported as MaterialThemeM2, so both
 * themes must be provided above these lambdas.
 */
package com.finance.trade_learn.view.trade

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.finance.trade_learn.R
import androidx.compose.material.MaterialTheme as MaterialThemeM2

/**
 * Renders TradeMainScreen with its default arguments and nothing around it.
 */
internal val tradeMainScreenPreview: @Composable () -> Unit = {
        TradeMainScreen()

}

/**
 * The RowScope receiver matches the content-slot type of a Material 3 Button, so this lambda can
 * be passed directly as button content.
 */
internal val buyButtonText: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.textBuy),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.titleMedium
        )

}

/**
 * onError is the scheme colour for content drawn over the error colour, which sets this label
 * apart from the onPrimary Buy label.
 */
internal val sellButtonText: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.textSell),
            color = MaterialTheme.colorScheme.onError,
            style = MaterialTheme.typography.titleMedium
        )

}

/**
 * background runs before padding, so the tinted square fills the full 64dp and the glyph draws
 * inside the 48dp left after 8dp of padding on each side.
 */
internal val decreaseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Remove,
            contentDescription = stringResource(R.string.Decrease),
            modifier = Modifier
                .size(64.dp)
                .background(
                    Color(0xFF3E84F6).copy(alpha = 0.9f),
                    shape = RoundedCornerShape(8.dp)
                )
                .border(BorderStroke(1.dp, Color.Transparent), shape = RoundedCornerShape(8.dp))
                .padding(8.dp)
            , tint =MaterialThemeM2.colors.onPrimary
        )

}

/**
 * Unlike the two button labels, the colour comes from the Material 2 theme and no typography style
 * is set.
 */
internal val amountLabel: @Composable() (() -> Unit) = {
        Text(
            text = stringResource(R.string.Amount),
            color=MaterialThemeM2.colors.onPrimary
        )

}

/**
 * Same box, colours and padding as decreaseIcon, with only the glyph and content description
 * changed.
 */
internal val increaseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.increase),
            modifier = Modifier
                .size(64.dp)
                .background(
                    Color(0xFF3E84F6).copy(alpha = 0.9f),
                    shape = RoundedCornerShape(8.dp)
                )
                .border(BorderStroke(1.dp, Color.Transparent), shape = RoundedCornerShape(8.dp))
                .padding(8.dp), tint = MaterialThemeM2.colors.onPrimary
        )

}

internal val tradePagePreview: @Composable () -> Unit = {
        TradePage("btc")

}

/**
 * Same render as tradePagePreview, but inside a Surface given the Material 2 background colour.
 */
internal val tradePageOnSurfacePreview: @Composable () -> Unit = {
            Surface(modifier = Modifier.background(MaterialThemeM2.colors.background)) {
                TradePage(coinName = "btc")
            }

}
