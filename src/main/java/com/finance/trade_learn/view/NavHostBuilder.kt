/*
 * Registers the app's navigation destinations when applied to a NavGraphBuilder, mapping each
 * route to a composable content object built around the shared nav controller. Only some
 * destinations get more: the market route also gets the mutable page number, and the profile,
 * login and sign-up routes get the context, with profile and login also taking the base view
 * model. Two routes declare an optional query argument.
 */
package com.finance.trade_learn.view

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.utils.Screens

internal class NavHostBuilder(
    private val navController: NavHostController,
    private val marketPageNumber: MutableIntState,
    private val baseViewModel: BaseViewModel,
    private val context: Context,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(
            route = Screens.Home.route,
            content = HomeRoute(navController),
        )
        navHost.composable(
            route = Screens.Market.route,
            content = MarketRoute(
                navController = navController,
                marketPageNumber = marketPageNumber,
            ),
        )
        // The braces in the pattern bind the coinName query value to the argument configured by
        // CoinNameArgument, so the two names must match exactly.
        navHost.composable(
            route = "trade?coinName={coinName}",
            arguments = listOf(navArgument("coinName", CoinNameArgument)),
            content = TradeRoute(navController),
        )
        navHost.composable(
            route = Screens.Wallet.route,
            content = WalletRoute(navController),
        )
        navHost.composable(
            route = Screens.HistoryScreen.route,
            content = HistoryRoute(navController),
        )
        // This content is a lambda, so a new destination object is built each time the entry
        // composes rather than once when the graph is built.
        navHost.composable(
            route = Screens.Profile.route,
            content = { ProfileDestination(navController, baseViewModel, context).invoke(it) },
        )
        navHost.composable(
            route = Screens.Login.route,
            content = { LoginDestination(navController, baseViewModel, context).invoke(it) },
        )
        navHost.composable(
            route = Screens.SingUp.route,
            content = { SignUpRoute(context, navController).invoke(it) },
        )
        navHost.composable(
            route = Screens.ForgotPassword.route,
            content = ForgotPasswordRoute(navController),
        )
        // The email query value is bound in the same way as coinName, through EmailArgument.
        navHost.composable(
            route = "verification_code?email={email}",
            arguments = listOf(navArgument("email", EmailArgument)),
            content = VerificationCodeRoute(navController),
        )
    }
}
