/*
 * Each object's route string is what navigate calls and the bottom bar's tab matching compare, so
 * renaming one changes both.
 */
package com.finance.trade_learn.utils

/** The app's navigation routes. */
sealed class Screens(val route: String) {
    object Home : Screens("home")
    object Market : Screens("market")
    object Wallet : Screens("wallet")
    object HistoryScreen : Screens("history")
    object Profile : Screens("profile")
    object Login : Screens("login")
    object SingUp : Screens("sign_up")
    object ForgotPassword : Screens("forgot_password")
}
