/*
 * Callback for a finished sign-up: shows a long toast, then opens the login route.
 */
package com.finance.trade_learn.view

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.finance.trade_learn.utils.Screens

internal class SignUpCompletedAction(private val context : Context ,private val navController : NavHostController)
    : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "on Sign Up completed", Toast.LENGTH_LONG).show()
        navController.navigate(Screens.Login.route){
            // The empty block leaves popUpTo non-inclusive, so the start destination stays below
            // Login.
            popUpTo(navController.graph.startDestinationRoute ?: Screens.Home.route) {
            }
            launchSingleTop = true
        }
    }
}
