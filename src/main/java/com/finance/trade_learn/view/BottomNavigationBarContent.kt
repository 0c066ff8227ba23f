/*
 * Shows the bottom navigation bar only while the shared boolean state is true; because the state
 * is read during composition, a change in it makes the bar appear or disappear.
 */
package com.finance.trade_learn.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

internal class BottomNavigationBarContent(
    private val navController: NavHostController,
    private val shouldShowBottomNavigationBar: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (shouldShowBottomNavigationBar.value) {
            BottomNavigationBar(navController)
        }
    }
}
