/*
 * Draws the sign-up screen and wires its two callbacks. Finishing sign-up runs
 * SignUpCompletedAction with the context and nav controller, and going back to login is handled by
 * PopBackStackAction on the same controller.
 */
package com.finance.trade_learn.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.finance.trade_learn.view.loginscreen.signup.SignUpScreen

/**
 * Runs inside SignUpRoute's CompositionLocalProvider, so LocalSingUpViewModel is already set while
 * this composes.
 */
internal class SignUpScreenHost(
    private val context: Context,
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SignUpScreen(
            onSignUpCompleted = SignUpCompletedAction(context, navController),
            onBackToLogin = PopBackStackAction(navController),
        )
    }
}
