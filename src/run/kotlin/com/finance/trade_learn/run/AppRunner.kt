/*
 * Boots MainActivity under Robolectric against local market and accounts servers, replays a list
 * of text steps and prints what a user would see after each one. run starts the servers on free
 * ports and sets their URLs as system properties before the activity launches, then sets up the
 * test WorkManager. Each step is parsed as verb:argument. settle moves the Compose clock and the
 * main looper forward together. show prints the toasts, notifications, permission requests and
 * mails that are new since its last call, then the screen's texts. main passes the steps in
 * through run.steps and turns the JUnit result into the exit code.
 */
package com.finance.trade_learn.run

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.finance.trade_learn.depency_injection.HiltApplication
import com.finance.trade_learn.utils.SendNotificationPer12Hours
import com.finance.trade_learn.view.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import server.AccountsServer
import server.MarketServer
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The app's start (./run-app): boots the app under Robolectric as a phone would, with the stubs/
 * servers on 127.0.0.1, and prints the screen at the start and after each step of run.steps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppRunner {
    /**
     * An empty rule: ActivityScenario launches the activity in run, and the rule only gives access
     * to its composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: HiltApplication
    private lateinit var activity: MainActivity
    /**
     * These counts record how many toasts, notifications and mails show has already printed, so
     * only new ones are printed.
     */
    private var toasts = 0
    private var notifications = 0
    private var mails = 0
    /**
     * The last permission request printed, compared by identity so that each request is printed
     * once.
     */
    private var permission: Any? = null

    @Test
    fun run() {
        // With NO_MARKET set, a free port is taken and released at once, so the market URL points
        // at a port nothing listens on.
        val market = if (System.getenv("NO_MARKET") == null) MarketServer.start(0).address.port else ServerSocket(0).use { it.localPort }
        // Both URLs are set before ActivityScenario.launch, so they are in place when the app
        // starts.
        System.setProperty("trade_learn.market_url", "http://127.0.0.1:$market")
        System.setProperty("trade_learn.accounts_url", "http://127.0.0.1:${AccountsServer.start(0).address.port}")
        app = ApplicationProvider.getApplicationContext()
        // The test WorkManager lets runWork mark periodic work as due.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        settle(4_000)
        show("start")
        for (line in System.getProperty("run.steps").orEmpty().lines().filter { it.isNotBlank() }) {
            // {code} becomes the last code the accounts server mailed, or an empty string if none,
            // so a reset code can be typed.
            val step = line.replace("{code}", AccountsServer.lastCode.orEmpty())
            val (verb, argument) = if (":" in step) step.substringBefore(":") to step.substringAfter(":") else step to ""
            when (verb) {
                "tap" -> find(argument).performClick()
                "type" -> compose.onAllNodes(hasSetTextAction() and hasText(argument.substringBefore("=")))
                    .apply { check(fetchSemanticsNodes().isNotEmpty()) { "no field $argument" } }[0]
                    .performTextReplacement(argument.substringAfter("="))
                "swipe" -> compose.onAllNodes(hasScrollAction())
                    .apply { check(fetchSemanticsNodes().isNotEmpty()) { "no scrolling list" } }[0]
                    .performTouchInput { swipeUp() }
                "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                "wait" -> settle(argument.toLong() * 1000)
                "work" -> runWork()
                "shot" -> shot(argument)
                else -> error("unknown step $step")
            }
            // Each step gets two seconds of settling, then the screen is printed under the step's
            // original line.
            settle(2_000)
            show(line)
        }
    }

    /** Lets the phone's clocks run on for ms, giving the servers' answers real time to come. */
    private fun settle(ms: Long) {
        var passed = 0L
        while (passed < ms) {
            // Example: 1000 ms runs as four 250 ms slices, each moving the Compose clock and the
            // main looper by the same span before waiting for idle.
            val slice = minOf(ms - passed, 250L)
            compose.mainClock.advanceTimeBy(slice)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice))
            Thread.sleep(40)
            compose.waitForIdle()
            passed += slice
        }
    }

    private fun find(text: String): androidx.compose.ui.test.SemanticsNodeInteraction {
        val exact = hasText(text) or hasContentDescription(text)
        // Tried in order: an exact text or description on a clickable node, then any exact match,
        // then a clickable node whose text contains the argument.
        val matchers = listOf(exact and hasClickAction(), exact, hasText(text, substring = true) and hasClickAction())
        // Two rounds: if nothing matches, every scrollable list tries to scroll to an exact match,
        // with failures ignored, and the matchers run again.
        repeat(2) {
            matchers.forEach { matcher ->
                val nodes = compose.onAllNodes(matcher)
                if (nodes.fetchSemanticsNodes().isNotEmpty()) return nodes[0]
            }
            val lists = compose.onAllNodes(hasScrollToNodeAction())
            lists.fetchSemanticsNodes().indices.forEach { runCatching { lists[it].performScrollToNode(exact) } }
            compose.waitForIdle()
        }
        error("no node shows \"$text\"")
    }

    private fun runWork() {
        val driver = checkNotNull(WorkManagerTestInitHelper.getTestDriver(app))
        // Only unfinished work tagged with SendNotificationPer12Hours's class name is driven.
        WorkManager.getInstance(app).getWorkInfosByTag(SendNotificationPer12Hours::class.java.name).get()
            .filter { !it.state.isFinished }
            .forEach {
                driver.setAllConstraintsMet(it.id)
                // Constraints and period delay are both marked as met, so the periodic work is due
                // now.
                driver.setPeriodDelayMet(it.id)
            }
    }

    private fun shot(file: String) {
        try {
            // Captures the first root; any failure to draw is printed, and the run goes on.
            val bitmap = compose.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
            File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Throwable) {
            println("shot: this machine can't draw the screen ($e)")
        }
    }

    private fun show(title: String) {
        // Toast text is read by reflection from the shadow; drop(toasts) skips the toasts already
        // printed.
        shadowOf(app).shownToasts.drop(toasts).forEach { println("toast: " + ReflectionHelpers.getField<String>(shadowOf(it), "text")) }
        toasts = shadowOf(app).shownToasts.size
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        posted.drop(notifications).forEach {
            println("notification: " + it.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + it.extras.getCharSequence(Notification.EXTRA_TEXT))
        }
        notifications = posted.size
        // Only the last request is kept, so it is printed when it differs by identity from the one
        // printed before.
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== permission }?.let { request ->
            permission = request
            request.requestedPermissions.forEach { println("permission: $it") }
        }
        // Each mail is printed as its first two fields; the tests read the first field as the
        // address.
        AccountsServer.MAILS.drop(mails).forEach { println("mail: " + it[0] + " | " + it[1]) }
        mails = AccountsServer.MAILS.size
        println("== $title")
        screen().forEach(::println)
    }

    /** Every visible text and content description, top to bottom. */
    private fun screen(): List<String> {
        val found = mutableListOf<Triple<Float, Float, String>>()
        // Walks the unmerged tree and keeps the texts of nodes that have a non-zero size and lie
        // at least partly within the root's height, together with their top and left.
        fun collect(node: SemanticsNode, height: Float) {
            val bounds = node.boundsInWindow
            if (bounds.bottom > 0 && bounds.top < height && bounds.width > 0 && bounds.height > 0) {
                val texts = listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                texts.filter { it.isNotBlank() }.forEach { found += Triple(bounds.top, bounds.left, it) }
            }
            node.children.forEach { collect(it, height) }
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { collect(it, it.boundsInWindow.bottom) }
        // Sorted by top, then by left, so lines read top to bottom and left to right within a row.
        return found.sortedWith(compareBy({ it.first }, { it.second })).map { it.third }
    }
}

/** Runs AppRunner with the steps given; a failing step or a crash ends it with exit code 1. */
fun main(args: Array<String>) {
    // Each command-line argument becomes one step.
    System.setProperty("run.steps", args.joinToString("\n"))
    val result = JUnitCore().run(AppRunner::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    System.out.flush()
    // Exits with 0 only when exactly one test ran and it passed.
    exitProcess(if (result.wasSuccessful() && result.runCount == 1) 0 else 1)
}
