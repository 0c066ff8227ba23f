/*
 * Supplies main screen content that receives padding values and hands them to the activity's
 * MainScreen as a padding modifier, together with the nav controller, so the content stays inside
 * the space the caller reserves.
 */
package com.finance.trade_learn.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

internal class MainScreenContent(
    private val activity: MainActivity,
    private val navController: NavHostController,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        activity.MainScreen(
            navHostController = navController,
            modifier = Modifier.padding(padding),
        )
    }
}
