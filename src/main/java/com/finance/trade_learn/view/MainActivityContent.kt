/*
 * Builds the main activity's root composition. It creates the navigation controller and a
 * bottom-bar scroll behavior, and observes the view model's bar-visibility flag and the shared
 * lock flag. It hands all of these to MainActivityScaffoldContent, with the view model and scroll
 * behavior also exposed through composition locals. A destination listener keeps the flags and the
 * bar offset in step with navigation, and a one-time effect runs the activity's own startup work.
 */
package com.finance.trade_learn.view

import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.utils.Constants

internal class MainActivityContent(
    private val activity: MainActivity
) {
    companion object {
        /**
         * Both helpers read the state's current value, so a composable that calls them recomposes
         * when that value changes.
         */
        internal fun isShown(state : State<Boolean>) =
            state.value
        internal fun isLocked(state : State<Boolean>) =
            state.value
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun invoke() {
        val context = LocalContext.current
        val navController = rememberNavController()
        // The height limit, height offset and content offset all start at zero, so the bar starts
        // fully shown.
        val bottomAppBarState = rememberBottomAppBarState(0f, 0f, 0f)
        val scrollBehavior: BottomAppBarScrollBehavior =
            BottomAppBarDefaults.exitAlwaysScrollBehavior(bottomAppBarState)
        // Until the LiveData delivers a value, the bar is treated as visible.
        val shouldShowBottomNavigationBar =
            activity.baseViewModel.shouldShowBottomNavigationBar.observeAsState(true)
        // Starts as true, so the lock overlay covers the screen from the first frame until the
        // LiveData delivers a value or a navigation unlocks it.
        val isLocked = BaseViewModel.lockMainActivityToAction.observeAsState(true)

        // The bar shows only for routes in Constants.bottomNavItems. A null route never matches.
        // Every navigation also unlocks the screen and resets the bar to fully shown.
        // The listener is added once and removed when invoke leaves the composition.
        DisposableEffect(navController) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                val shouldShowBottomNavBar = Constants.bottomNavItems.map { it.route }
                    .contains(destination.route)
                activity.baseViewModel.setBottomNavigationBarStatus(shouldShowBottomNavBar)
                BaseViewModel.setLockMainActivityStatus(false)
                // A zero height offset expands the bar fully, undoing any collapse caused by
                // scrolling on the previous screen.
                bottomAppBarState.heightOffset = 0f
            }
            navController.addOnDestinationChangedListener(listener)
            onDispose { navController.removeOnDestinationChangedListener(listener) }
        }
        // Keyed on Unit, so mainActivityEffect runs once each time this enters the composition,
        // not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            activity.mainActivityEffect(context)
        }
        // Descendants can read the view model and scroll behavior from these locals without having
        // them passed down as parameters.
        CompositionLocalProvider(
            LocalBaseViewModel provides activity.baseViewModel,
            LocalMainScrollBehavior provides scrollBehavior
        ) {
            MainActivityScaffoldContent(
                scrollBehavior = scrollBehavior,
                navController = navController,
                shouldShowBottomNavigationBar = shouldShowBottomNavigationBar,
                activity = activity,
                isLockedScreen = isLocked
            ).invoke()
        }
    }
}
