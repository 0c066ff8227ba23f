/*
 * Holds reusable composable lambdas for the home screen: localized login and sign-up labels, and a
 * HomeScreen preview.
 */
package com.finance.trade_learn.view.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.finance.trade_learn.R

/**
 * The RowScope receiver lets these labels fill a Material button's content slot.
 */
internal val loginButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.login))
}

internal val signUpButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.sign_up))
}

/**
 * Every callback is empty, so taps in the preview do nothing.
 */
internal val homeScreenPreview: @Composable () -> Unit = {
    HomeScreen(
        onLogClick = {},
        onSignUpClick = {},
        onLearnMoreClick = {},
        onHistoryButtonClick = {},
        onProfileButtonClick = {}
    )
}
