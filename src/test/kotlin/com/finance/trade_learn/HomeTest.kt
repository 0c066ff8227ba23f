/*
 * UI tests of the home page against the test servers, plus a plain check of which greeting
 * resource each hour of the day maps to.
 */
package com.finance.trade_learn

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.finance.trade_learn.view.MainActivity
import com.finance.trade_learn.view.home.greeting
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    init {
        TestServers.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsThePortfolioAndLoginButtonsAndOpensACardsTradePage() {
        // "1000.00 $" is the gift balance on the portfolio card; waiting for it means the wallet
        // has loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1000.00 $").fetchSemanticsNodes().isNotEmpty() }
        listOf("Portfolio", "Log in or sign up to keep a watchlist", "Login", "Sign up").forEach { compose.onNodeWithText(it).assertExists() }
        // Tapping the card opens tether's trade page, whose title is "Tether - usdt".
        compose.onNodeWithText("1000.00 $").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Tether - usdt").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun greetsByTheHour() {
        assertEquals(
            listOf(R.string.good_night, R.string.good_mornig, R.string.good_mornig, R.string.good_evening, R.string.good_evening, R.string.good_night),
            listOf(4, 5, 11, 12, 20, 21).map { greeting(it) }
        )
    }
}
