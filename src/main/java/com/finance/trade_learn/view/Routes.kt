/*
 * Builds the NavHost destination contents and the navigation helpers they share. Each route
 * function takes the controller and returns the composable for a back stack entry, turning screen
 * callbacks into navigate or popBackStack calls. Trade and password-reset destinations get view
 * models from hiltViewModel and pass them down through composition locals. The argument builders
 * give the coin name and email defaults.
 */
package com.finance.trade_learn.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.utils.Screens
import com.finance.trade_learn.view.history.TradeHistoryScreen
import com.finance.trade_learn.view.home.HomeScreen
import com.finance.trade_learn.view.loginscreen.login.ForgotPasswordScreen
import com.finance.trade_learn.view.loginscreen.login.VerificationCodeScreen
import com.finance.trade_learn.view.market.MarketPage
import com.finance.trade_learn.view.trade.MainBuySellScreen
import com.finance.trade_learn.view.wallet.WalletScreen
import com.finance.trade_learn.viewModel.TvViewModel

/** The coin a trade page opens without one. */
const val DEFAULT_COIN = "bitcoin"

/**
 * A trade route opened without a coin name yields DEFAULT_COIN, the same fallback TradeRoute
 * applies itself.
 */
internal val CoinNameArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = DEFAULT_COIN
}

internal val EmailArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = ""
}

/** Opens a tab of the bottom bar, the way ProfileDestination opens the wallet. */
internal fun NavHostController.navigateToTab(route: String) = navigate(route) {
    // Popping to the start route, which stays, leaves only the start page under the tab; e.g.
    // Home, then tab clicks on Market and Wallet, leaves Home, Wallet. launchSingleTop stops a
    // second copy of a tab already on top.
    popUpTo(graph.startDestinationRoute ?: Screens.Home.route)
    launchSingleTop = true
}

private fun NavHostController.openTradePage(coinName: String) = navigate("trade?coinName=$coinName")

/**
 * The profile button reads BaseViewModel.isLogin at click time, and false or an unset value opens
 * the login page instead of the profile.
 */
internal fun HomeRoute(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = {
    HomeScreen(
        onLogClick = { navController.navigate(Screens.Login.route) },
        onSignUpClick = { navController.navigate(Screens.SingUp.route) },
        onLearnMoreClick = { navController.navigateToTab(Screens.Market.route) },
        onHistoryButtonClick = { navController.navigate(Screens.HistoryScreen.route) },
        onProfileButtonClick = {
            navController.navigate(if (BaseViewModel.isLogin.value == true) Screens.Profile.route else Screens.Login.route)
        },
        openTradePage = navController::openTradePage,
    )
}

internal fun MarketRoute(navController: NavHostController, marketPageNumber: MutableIntState): @Composable (NavBackStackEntry) -> Unit = {
    MarketPage(
        marketPageNumber = marketPageNumber,
        onViewClick = navController::openTradePage,
        navigateToLogin = { navController.navigate(Screens.Login.route) },
    )
}

/**
 * hiltViewModel scopes the TvViewModel to this back stack entry, so each opened trade page has its
 * own, cleared when the page is popped.
 */
internal fun TradeRoute(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { entry ->
    val viewModel: TvViewModel = hiltViewModel()
    CompositionLocalProvider(LocalTvPageViewModel provides viewModel) {
        MainBuySellScreen(entry.arguments?.getString("coinName") ?: DEFAULT_COIN, goBack = { navController.popBackStack() })
    }
}

internal fun WalletRoute(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = {
    WalletScreen(
        onBack = { navController.popBackStack() },
        onTransactions = { navController.navigate(Screens.HistoryScreen.route) },
    )
}

internal fun HistoryRoute(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = {
    TradeHistoryScreen(goBack = { navController.popBackStack() })
}

internal fun ForgotPasswordRoute(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = {
    CompositionLocalProvider(LocalLoginViewModel provides hiltViewModel()) {
        ForgotPasswordScreen(
            onNavigateBack = { navController.popBackStack() },
            onCodeSent = { email -> navController.navigate("verification_code?email=$email") },
        )
    }
}

/**
 * The forgot-password and verification destinations each get their own LoginViewModel, scoped to
 * their entry, so only the email in the route passes between them.
 */
internal fun VerificationCodeRoute(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { entry ->
    CompositionLocalProvider(LocalLoginViewModel provides hiltViewModel()) {
        // After a reset, popping to Login with inclusive false drops the pages above the login
        // page and keeps it.
        VerificationCodeScreen(
            email = entry.arguments?.getString("email").orEmpty(),
            onNavigateBack = { navController.popBackStack() },
            onPasswordReset = { navController.popBackStack(Screens.Login.route, inclusive = false) },
        )
    }
}
