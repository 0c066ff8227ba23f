/*
 * Drives the Wallet and Transactions screens of MainActivity against the local servers after
 * writing trades straight into the database. giftThenBuy waits for the starting wallet, which the
 * expectations treat as 1000 tether, then records each trade at a fixed price per coin. The tests
 * check the listed amounts and values, filtering through the search field, the empty-history
 * message and the order of the history.
 */
package com.finance.trade_learn

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.finance.trade_learn.view.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    init {
        TestServers.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Counts matching nodes instead of asserting, so it works as a wait condition without throwing
     * while the text is absent.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun giftThenBuy(vararg coins: Pair<String, Double>) {
        compose.waitUntil(10_000) { runBlocking { dao().getAllCoins() }.isNotEmpty() }
        // Any coin other than bitcoin gets 3120.75, the ethereum price used throughout these
        // tests.
        coins.forEach { (coin, amount) -> runBlocking { dao().trade(coin, amount, if (coin == "bitcoin") 64250.5 else 3120.75) } }
    }

    @Test
    fun listsEachCoinWithItsValueAndTheTotal() {
        giftThenBuy("ethereum" to 0.2)
        compose.onNodeWithText("Wallet").performClick()
        // 0.2 × 3120.75 = 624.15 for ethereum, leaving 1000 − 624.15 = 375.85 tether, so the total
        // stays 1000.00.
        compose.waitUntil(10_000) { shows("624.15") }
        listOf("Total value: 1000.00 $", "ethereum", "0.2", "tether", "375.85").forEach { compose.onNodeWithText(it).assertExists() }
        // Typing "teth" into the screen's single text field is expected to hide ethereum while
        // tether's 375.85 stays listed.
        compose.onNode(hasSetTextAction()).performTextReplacement("teth")
        compose.waitUntil(5_000) { !shows("ethereum") }
        compose.onNodeWithText("375.85").assertExists()
    }

    @Test
    fun historyListsTheTradesNewestFirstAndSaysWhenThereAreNone() {
        giftThenBuy()
        compose.onNodeWithContentDescription("Transactions").performClick()
        // With no trades the empty message shows; Go back leaves the screen so it can be opened
        // again after the trades exist.
        compose.waitUntil(10_000) { shows("No transaction yet") }
        compose.onNodeWithText("Go back").performClick()
        giftThenBuy("bitcoin" to 0.001, "ethereum" to 0.01)
        compose.onNodeWithContentDescription("Transactions").performClick()
        compose.waitUntil(10_000) { shows("ethereum") }
        val coins = compose.onAllNodesWithText("bitcoin").fetchSemanticsNodes() + compose.onAllNodesWithText("ethereum").fetchSemanticsNodes()
        // Sorting the matched nodes by their top edge gives their on-screen order, so ethereum,
        // traded last, must sit above bitcoin.
        assertEquals(listOf("ethereum", "bitcoin"), coins.sortedBy { it.boundsInRoot.top }.map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text })
    }
}
