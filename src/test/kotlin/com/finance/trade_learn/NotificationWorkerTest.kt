/*
 * Checks the periodic worker that posts the wallet's value as a notification, running it under the
 * WorkManager test driver inside Robolectric. Before each test the local database gets 1000 tether
 * and NotificationWorkManager is built with a 12-hour period; runWork then expects exactly one
 * work tagged with SendNotificationPer12Hours' class name, forces it to run and waits for an
 * attempt or a notification. The two tests differ only in whether the market server answers.
 */
package com.finance.trade_learn

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.finance.trade_learn.database.dataBaseEntities.MyCoins
import com.finance.trade_learn.utils.NotificationWorkManager
import com.finance.trade_learn.utils.SendNotificationPer12Hours
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {
    /**
     * A getter, so each read asks the shadow NotificationManager again for everything posted so
     * far instead of keeping one snapshot.
     */
    private val notifications get() = shadowOf(app().getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun enqueueTheWork() {
        // Must come before the worker is built, since getTestDriver below only works with this
        // test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app(), app().workManagerConfiguration)
        // runBlocking waits for the insert, so the wallet holds 1000 tether before any run; the
        // expected "1000.00 $" text comes from this amount.
        runBlocking { dao().addCoin(MyCoins("tether", 1000.0)) }
        NotificationWorkManager(12, TimeUnit.HOURS, app())
    }

    /** Runs the enqueued work as WorkManager would when its time comes, and gives back its state. */
    private fun runWork(): WorkInfo {
        // single() fails the test if the tag matches no work or more than one.
        val work = WorkManager.getInstance(app()).getWorkInfosByTag(SendNotificationPer12Hours::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(app())!!.run {
            setAllConstraintsMet(work.id)
            setPeriodDelayMet(work.id)
        }
        // Either sign ends the wait: a notification in the success case, or a counted attempt in
        // the failure case, where none is ever posted.
        waitUntil { WorkManager.getInstance(app()).getWorkInfoById(work.id).get()!!.runAttemptCount > 0 || notifications.isNotEmpty() }
        return WorkManager.getInstance(app()).getWorkInfoById(work.id).get()!!
    }

    @Test
    fun postsWhatTheWalletIsWorth() {
        TestServers.start()
        runWork()
        // runWork may stop on a counted attempt alone, so the notification itself is waited for
        // here.
        waitUntil { notifications.isNotEmpty() }
        val extras = notifications.single().extras
        assertEquals("Your portfolio", extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("Total balance: 1000.00 $", extras.getCharSequence(Notification.EXTRA_TEXT))
    }

    @Test
    fun postsNothingAndRetriesWhenTheMarketDataIsDown() {
        // Market requests go to a closed port, so fetching prices fails while the accounts server
        // still answers.
        TestServers.start(marketUp = false)
        assertEquals(1, runWork().runAttemptCount)
        assertEquals(emptyList<Notification>(), notifications)
    }
}
