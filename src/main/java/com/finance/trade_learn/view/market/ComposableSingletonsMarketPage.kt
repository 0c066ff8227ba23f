/*
 * Holds reusable composable lambdas for the market page's toolbar and search bar. They are created
 * once at top level, so callers pass the same instances as slot content. Each one either draws
 * text or an icon tinted from MaterialTheme.colors.onPrimary, or hands off to SearchBar or
 * MainToolbar.
 */
package com.finance.trade_learn.view.market

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.finance.trade_learn.R

// Empty composable content
internal val emptyContent: @Composable (() -> Unit) =
    {
    }

/**
 * The RowScope receiver means this can only be called inside a Row-style slot.
 */
internal val searchBarContent: @Composable (RowScope.() -> Unit) = {
    SearchBar()
}

/**
 * Drawn at 70% of onPrimary's alpha, so it is dimmer than the full-opacity search icon.
 */
internal val searchPlaceholder: @Composable (() -> Unit) =
    {
        Text(
            text = stringResource(id = R.string.Search),
            color = MaterialTheme.colors.onPrimary.copy(alpha = 0.7f),
            fontSize = 16.sp
        )
    }


/**
 * A null contentDescription makes accessibility services treat the icon as decorative.
 */
internal val searchIcon: @Composable (() -> Unit) =
    {
        Icon(imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary)
    }

internal val mainToolbarContent: @Composable (() -> Unit) = {
    MainToolbar()
}
