package com.finance.trade_learn

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.finance.trade_learn.database.dataBaseService
import com.finance.trade_learn.depency_injection.HiltApplication
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import server.AccountsServer
import server.MarketServer
import java.time.Duration

/** Points the app's two settings at the stubs/ servers on 127.0.0.1 (market data down: at a closed port). */
object TestServers {
    private val market by lazy { MarketServer.start(0) }
    private val accounts by lazy { AccountsServer.start(0) }

    fun start(marketUp: Boolean = true) {
        System.setProperty("trade_learn.market_url", "http://127.0.0.1:" + if (marketUp) market.address.port else 1)
        System.setProperty("trade_learn.accounts_url", "http://127.0.0.1:${accounts.address.port}")
    }
}

fun app(): HiltApplication = ApplicationProvider.getApplicationContext()

fun dao() = dataBaseService(app()).databaseDao()

/** Runs the main looper, giving the servers real time to answer, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Runs the block on the main thread, as the app's own calls do, and waits for its result. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> await(block: suspend () -> T): T {
    val result = MainScope().async { block() }
    waitUntil { result.isCompleted }
    return result.getCompleted()
}
