/*
 * Plain no-argument callback that pops the held NavHostController's back stack, discarding the
 * boolean result.
 */
package com.finance.trade_learn.view

import androidx.navigation.NavHostController

internal class PopBackStackAction(private val navController : NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        
    }
}
