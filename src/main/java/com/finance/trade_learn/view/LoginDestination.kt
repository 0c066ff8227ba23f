/*
 * Supplies the composable content for the login route. Each composition gets a Hilt
 * LoginViewModel, exposes it through LocalLoginViewModel, and turns LoginScreen's callbacks into
 * NavHostController moves.
 */
package com.finance.trade_learn.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.utils.Screens
import com.finance.trade_learn.view.loginscreen.login.LoginScreen
import com.finance.trade_learn.viewModel.LoginViewModel

internal class LoginDestination(
    private val navController : NavHostController,
    private val baseViewModel : BaseViewModel,
    private val context: Context
    ) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // hiltViewModel() scopes the instance to the current back stack entry, so it survives
        // recomposition and is cleared once that entry leaves the stack.
        val loginViewModel : LoginViewModel = hiltViewModel()
        // Binds LocalLoginViewModel for everything composed inside this block, LoginScreen
        // included.
        CompositionLocalProvider(
            LocalLoginViewModel provides loginViewModel
        ) {
            LoginScreen(
                onNavigateBack = { navController.popBackStack() },
                onSignUpNavigate = { navController.navigate(Screens.SingUp.route) },
                onForgotPassNavigate = {navController.navigate(Screens.ForgotPassword.route)},
                onLoginCompleted = {
                    navController.popBackStack()
                    baseViewModel.checkUserInfo( context = context)
                }
            )
        }
    }
}
