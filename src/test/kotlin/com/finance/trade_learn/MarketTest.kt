/*
 * UI and view-model tests of the market list against the test market server, plus MarketDownTest,
 * which starts the servers without the market. The market tab must list coins with their prices,
 * filter them by name or symbol, and load the next page when the user scrolls.
 * BaseViewModel.getAllCrypto is also checked directly, page by page. With no market server, the
 * page shows a load error while the bottom bar stays.
 */
package com.finance.trade_learn

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketTest {
    init {
        TestServers.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openMarket() {
        compose.onNodeWithText("Market").performClick()
        // Bitcoin appearing marks the first page as loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bitcoin").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun listsTheCoinsAndSearchesThemByNameOrSymbol() {
        openMarket()
        compose.onNodeWithText("64250.50 $").assertExists()
        // "ETH" matches by symbol, so the 3120.75 $ row stays while Bitcoin disappears.
        compose.onNode(hasSetTextAction()).performTextReplacement("ETH")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Bitcoin").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("3120.75 $").assertExists()
        compose.onNode(hasSetTextAction()).performTextReplacement("nothing like it")
        // A text that matches nothing empties the list, so no row's "Detail" text remains.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Detail").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun scrollingPastTheEndLoadsTheNextPage() {
        openMarket()
        compose.waitUntil(10_000) {
            // Swipes repeatedly inside waitUntil until Litecoin, which comes from a later page,
            // appears.
            compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
            compose.onAllNodesWithText("Litecoin").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun loadsPageAfterPageByMarketCap() {
        val viewModel = BaseViewModel()
        // getAllCrypto returns true when a page adds coins. Page 0 gives 10 coins in market-cap
        // order, page 1 adds 4 for 14, and page 2 adds none, returns false and leaves 14.
        assertTrue(await { viewModel.getAllCrypto(0) })
        assertEquals(10, viewModel.coins.value!!.size)
        assertEquals(listOf("bitcoin", "ethereum", "tether"), viewModel.coins.value!!.take(3).map { it.id })
        assertTrue(await { viewModel.getAllCrypto(1) })
        assertEquals(14, viewModel.coins.value!!.size)
        assertFalse(await { viewModel.getAllCrypto(2) })
        assertEquals(14, viewModel.coins.value!!.size)
    }
}

/** The market data down from the start. */
@RunWith(RobolectricTestRunner::class)
class MarketDownTest {
    init {
        // With marketUp = false there is no market server, so every market call fails from the
        // start.
        TestServers.start(marketUp = false)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun saysTheDataCouldNotBeLoadedWhenTheServerIsDown() {
        compose.onNodeWithText("Market").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("The data could not be loaded").fetchSemanticsNodes().isNotEmpty() }
        // The error replaces only the page content, and navigation stays available.
        compose.onNodeWithText("Home").assertExists()
    }
}
