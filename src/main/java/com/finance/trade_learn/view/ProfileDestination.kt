/*
 * Builds the profile route's composable content. It gets a Hilt ProfileViewModel, provides it
 * through LocalProfileViewModel, and maps each ProfileScreen callback to a navigation action.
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
import com.finance.trade_learn.view.profile.ProfileScreen
import com.finance.trade_learn.viewModel.ProfileViewModel

/**
 * The content of the profile destination: the destination's content lambda calls it with its
 * NavBackStackEntry.
 */
internal class ProfileDestination(
    private val navController : NavHostController,
    private val baseViewModel : BaseViewModel,
    private val context: Context

) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(it: NavBackStackEntry) {
        val profileViewModel : ProfileViewModel = hiltViewModel()
        CompositionLocalProvider(
            LocalProfileViewModel provides profileViewModel
        ) {
            ProfileScreen(
                onNavigateBack = {
                    navController.popBackStack()
                    baseViewModel.checkUserInfo( context = context)
                },
                onHistoryNavigate = { navController.navigate(Screens.HistoryScreen.route) },
                onTransactionNavigate = {navController.navigate(Screens.Wallet.route)},

                onWalletNavigate = {    navController.navigate(Screens.Wallet.route) {
                    // popUpTo removes every entry above the start route, or above Home if the
                    // graph has none. Back from Wallet then skips Profile.
                    popUpTo(navController.graph.startDestinationRoute ?: Screens.Home.route)
                    // Reuses a Wallet entry already on top instead of pushing a second one.
                    launchSingleTop = true
                }}
            )
        }
    }
}
