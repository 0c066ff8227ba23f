/*
 * Lays out the main screen as a Scaffold holding the bottom navigation bar and the navigated
 * content. While the lock state is true, it also draws a full-screen dimmed overlay with a loading
 * animation. Nested scrolling from the content feeds the bottom-bar scroll behavior, so scrolling
 * can collapse and reveal the bar. Both state parameters are read during composition, so changes
 * to them recompose this layout.
 */
package com.finance.trade_learn.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavHostController

import com.finance.trade_learn.view.loading.LoadingLottieAnimation

@OptIn(ExperimentalMaterial3Api::class)
internal class MainActivityScaffoldContent constructor(
    private val scrollBehavior: BottomAppBarScrollBehavior,
    private val navController: NavHostController,
    private val shouldShowBottomNavigationBar: State<Boolean>,
    private val activity: MainActivity,
    private val isLockedScreen : State<Boolean>
) {
    @Composable
    fun invoke() {
        // Modifier.nestedScroll sends the children's scroll deltas to the behavior's connection,
        // which adjusts the bar's height offset.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            bottomBar = { BottomNavigationBarContent(navController, shouldShowBottomNavigationBar).invoke() },
            backgroundColor = MaterialTheme.colors.primary
        ) { innerPadding ->
            MainScreenContent(
                activity = activity,
                navController = navController,
            ).invoke(innerPadding)
        }
        // The overlay is emitted after the Scaffold, so it sits over it. When the flag turns
        // false, recomposition removes the overlay.
        if (MainActivityContent.isLocked(isLockedScreen)) {
            // Semi-transparent overlay that swallows touches while the screen is locked
            Column(
                modifier = Modifier
                    .clickable(false, onClick = {})
                    .fillMaxSize()
                    .background(Color(0x80000000)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The animation fills the whole overlay. The centering alignments only take effect
                // if its measured size ends up smaller than the overlay.
                LoadingLottieAnimation(
                    modifier = Modifier
                    .fillMaxSize()
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}
