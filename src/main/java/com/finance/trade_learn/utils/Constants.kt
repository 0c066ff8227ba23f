package com.finance.trade_learn.utils

import com.finance.trade_learn.R

/** A tab of the bottom bar: its route, label and icon. */
data class BottomNavItem(val route: String, val label: Int, val icon: Int)

object Constants {
    val bottomNavItems = listOf(
        BottomNavItem(Screens.Home.route, R.string.home, R.drawable.home),
        BottomNavItem(Screens.Market.route, R.string.Market, R.drawable.market),
        BottomNavItem(Screens.Wallet.route, R.string.Wallet, R.drawable.wallet),
    )
}
