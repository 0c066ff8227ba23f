/*
 * Holds reusable composable lambdas for the trade history screen: a back-arrow icon and a
 * localized go-back label. Both take their colours from the current MaterialTheme, so they follow
 * theme changes.
 */
package com.finance.trade_learn.view.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.finance.trade_learn.R

/**
 * The tint is onPrimary, so the arrow stands out on a primary-coloured background.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * The RowScope receiver matches a Material button's content slot.
 */
internal val goBackButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.go_back),
        color = MaterialTheme.colors.primary,
        fontSize = 18.sp
    )
}
