/*
 * Checks the first launch. Once the start-up gift has filled the local wallet, the bottom bar
 * shows all four tabs and the notification permission is requested. Calling setup a second time
 * still leaves a single 1000 tether entry, so the gift is given only once.
 */
package com.finance.trade_learn

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.finance.trade_learn.database.dataBaseEntities.MyCoins
import com.finance.trade_learn.view.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    init {
        TestServers.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensOnHomeWithTheBottomBarAndGrantsTheGiftOnce() {
        // Waits for the local wallet to fill, which shows that start-up has run.
        compose.waitUntil(10_000) { runBlocking { dao().getAllCoins() }.isNotEmpty() }
        listOf("Home", "Market", "Wallet", "Portfolio").forEach { compose.onNodeWithText(it).assertExists() }
        compose.waitUntil(10_000) { shadowOf(compose.activity).lastRequestedPermission != null }
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.toList())

        // A second setup runs on the UI thread, and afterwards the wallet must still hold one
        // entry.
        compose.runOnUiThread { compose.activity.setup() }
        compose.waitForIdle()
        assertEquals(listOf(MyCoins("tether", 1000.0)), runBlocking { dao().getAllCoins() })
    }
}
