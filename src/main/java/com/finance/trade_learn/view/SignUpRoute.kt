/*
 * Builds the sign-up destination by obtaining a Hilt-provided SignUpViewModel scoped to the
 * current view model store owner. It then exposes that view model through LocalSingUpViewModel to
 * the sign-up screen host composed inside.
 */
package com.finance.trade_learn.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.finance.trade_learn.viewModel.SignUpViewModel

internal class SignUpRoute(
    private val context: Context,
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // If no owner is present in the composition, this fails with an IllegalStateException,
        // because hiltViewModel needs an owner to scope the view model.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel: SignUpViewModel = hiltViewModel(owner)
        CompositionLocalProvider(
            LocalSingUpViewModel provides viewModel,
            content = { SignUpScreenHost(context, navController).invoke() },
        )
    }
}
