/*
 * Draws one bottom-bar item per entry in Constants.bottomNavItems and marks the one whose route
 * equals the current destination's route. The back stack entry is read as state, so the bar
 * recomposes on each navigation; on pages that are not tabs, no item is marked. Clicks go through
 * navigateToTab, so tabs replace each other above the start page instead of stacking.
 */
package com.finance.trade_learn.view

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.finance.trade_learn.utils.Constants

/** The Home, Market and Wallet tabs; the current one is marked. */
@Composable
fun BottomNavigationBar(navController: NavHostController) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    BottomNavigation(backgroundColor = MaterialTheme.colors.primary) {
        Constants.bottomNavItems.forEach { item ->
            BottomNavigationItem(
                selected = backStackEntry?.destination?.route == item.route,
                onClick = { navController.navigateToTab(item.route) },
                icon = { Icon(painterResource(item.icon), contentDescription = null) },
                label = { Text(stringResource(item.label)) },
                selectedContentColor = MaterialTheme.colors.onPrimary,
                unselectedContentColor = Color.Gray,
            )
        }
    }
}
