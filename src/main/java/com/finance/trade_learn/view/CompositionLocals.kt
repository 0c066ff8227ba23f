/*
 * Holds the view models and scroll behaviour that screens read without parameters. Each default
 * throws, so a read outside a matching CompositionLocalProvider fails at once; the routes provide
 * the login and trade view models per destination. Being static, a new value recomposes the whole
 * provided subtree.
 */
package com.finance.trade_learn.view

import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.staticCompositionLocalOf
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.viewModel.LoginViewModel
import com.finance.trade_learn.viewModel.ProfileViewModel
import com.finance.trade_learn.viewModel.SignUpViewModel
import com.finance.trade_learn.viewModel.TvViewModel

val LocalBaseViewModel = staticCompositionLocalOf<BaseViewModel> { error("no BaseViewModel") }
val LocalMainScrollBehavior = staticCompositionLocalOf<BottomAppBarScrollBehavior> { error("no scroll behaviour") }
val LocalLoginViewModel = staticCompositionLocalOf<LoginViewModel> { error("no LoginViewModel") }
val LocalProfileViewModel = staticCompositionLocalOf<ProfileViewModel> { error("no ProfileViewModel") }
val LocalTvPageViewModel = staticCompositionLocalOf<TvViewModel> { error("no TvViewModel") }
val LocalSingUpViewModel = staticCompositionLocalOf<SignUpViewModel> { error("no SignUpViewModel") }
