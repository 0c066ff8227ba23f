/*
 * Exercises buying and selling through TvViewModel, the database's trade call and the Compose
 * TradePage, against the local market server. Tests that touch the wallet first wait until the
 * launched MainActivity has put something in the local database, whose starting wallet they expect
 * to be exactly 1000 tether. They then check balances, owned amounts and trade history after each
 * action.
 */
package com.finance.trade_learn

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.finance.trade_learn.database.dataBaseEntities.MyCoins
import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import com.finance.trade_learn.view.MainActivity
import com.finance.trade_learn.view.trade.TradePage
import com.finance.trade_learn.viewModel.TradePageData
import com.finance.trade_learn.viewModel.TradePageUiState
import com.finance.trade_learn.viewModel.TvViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TradeTest {
    /**
     * Runs in the constructor, before the rule launches MainActivity, so the app's first requests
     * already reach the local servers.
     */
    init {
        TestServers.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Maps coin name to amount straight from the database; if a name appeared twice, associate
     * would keep the last row.
     */
    private fun wallet() = runBlocking { dao().getAllCoins() }.associate { it.coinName to it.coinAmount }

    @Test
    fun buysAndSellsBitcoinWithTheTetherOfTheLocalWallet() {
        compose.waitUntil(10_000) { wallet().isNotEmpty() }
        val viewModel = TvViewModel(CoinDetailRepositoryImp(dao()))
        viewModel.setSelectedCoinDetails("bitcoin")
        // The price loads asynchronously; 64250.5 is the bitcoin price the test expects from the
        // market server.
        waitUntil { viewModel.tradePageUiState.value.data.currentPrice == 64250.5 }
        // Sets amount, current tether balance and owned amount directly in the UI state, runs the
        // action, and takes a transaction amount back at 0.0 as the sign that the action finished.
        fun trade(amount: Double, owned: Double, action: () -> Unit) {
            val state = viewModel.tradePageUiState.value
            viewModel.changeViewState(state.copy(data = state.data.copy(transactionAmount = amount, balance = wallet()["tether"]!!, ownedAmount = owned)))
            action()
            waitUntil { viewModel.tradePageUiState.value.data.transactionAmount == 0.0 }
        }
        trade(0.01, 0.0, viewModel::clickedBuy)
        // 0.01 bitcoin at 64250.5 costs 642.505 tether, leaving 357.495; the tolerance absorbs
        // floating-point rounding.
        assertEquals(1000.0 - 642.505, wallet()["tether"]!!, 1e-9)
        assertEquals(0.01, wallet()["bitcoin"]!!, 1e-12)
        assertEquals(0.01, viewModel.tradePageUiState.value.data.ownedAmount, 1e-12)
        trade(0.01, 0.01, viewModel::clickedSell)
        // Selling the same 0.01 at the same price returns all 642.505, and the bitcoin row must be
        // gone rather than left at zero.
        assertEquals(mapOf("tether" to 1000.0), wallet())
        // History is expected newest first.
        assertEquals(listOf("sell", "buy"), runBlocking { dao().getTradeHistory() }.map { it.operation })
    }

    @Test
    fun tradingTetherForTetherChangesNoBalance() {
        compose.waitUntil(10_000) { wallet().isNotEmpty() }
        // Trading tether for tether must still succeed and be recorded as a buy, yet 300 at price
        // 1.0 must not change the 1000 balance.
        assertTrue(runBlocking { dao().trade("tether", 300.0, 1.0) })
        assertEquals(mapOf("tether" to 1000.0), wallet())
        assertEquals(listOf("buy"), runBlocking { dao().getTradeHistory() }.map { it.operation })
    }

    @Test
    fun buyingNeedsTheBalanceAndSellingTheHolding() {
        val viewModel = TvViewModel(CoinDetailRepositoryImp(dao()))
        // Each call replaces the whole state with balance 100, 2 owned and price 50, then reads
        // back the derived cost and both button flags.
        fun rules(amount: Double) = TradePageData(balance = 100.0, ownedAmount = 2.0, transactionAmount = amount, currentPrice = 50.0).let {
            viewModel.changeViewState(TradePageUiState(it))
            viewModel.tradePageUiState.value.data.run { Triple(totalTransactionCost, isBuyEnabled, isSellEnabled) }
        }
        // Zero amount enables neither button; 2 costs 2 × 50 = 100, exactly the balance and
        // exactly the holding, so both are allowed; 2.001 costs 100.05, over the balance and over
        // the 2 owned, so both are refused.
        assertEquals(Triple(0.0, false, false), rules(0.0))
        assertEquals(Triple(100.0, true, true), rules(2.0))
        assertEquals(Triple(100.05, false, false), rules(2.001))
    }

    @Test
    fun tradePageBuysTheCoin() {
        compose.waitUntil(10_000) { wallet().isNotEmpty() }
        // Replaces MainActivity's content with the trade page for ethereum and waits for its price
        // before clicking.
        compose.runOnUiThread { compose.activity.setContent { TradePage("ethereum") } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Price: 3120.75 $").fetchSemanticsNodes().isNotEmpty() }
        // One press of Increase is expected to set the amount to 0.001, so Buy spends 0.001 ×
        // 3120.75 = 3.12075 tether.
        compose.onNodeWithContentDescription("Increase").performClick()
        compose.onNodeWithText("Buy").performClick()
        compose.waitUntil(10_000) { wallet()["ethereum"] == 0.001 }
        assertEquals(1000.0 - 3.12075, wallet()["tether"]!!, 1e-9)
        compose.onNodeWithText("Owned: 0.001").assertExists()
    }
}
