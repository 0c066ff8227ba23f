package com.finance.trade_learn.view.coin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.finance.trade_learn.R

/**
 * RowScope receiver lets this fill any row-based content slot; the label text is localized.
 */
val detailTextContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.detail),
        color = MaterialTheme.colors.primary
    )
}
