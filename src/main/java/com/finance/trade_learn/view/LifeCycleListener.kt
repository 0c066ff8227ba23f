/*
 * Forwards the current lifecycle owner's events to a callback for as long as the caller stays
 * composed.
 */
package com.finance.trade_learn.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun LifeCycleListener(OnEvent : (Lifecycle.Event) ->Unit) {
    // The observer reads this state, so it always calls the latest OnEvent without registering
    // again.
    val eventHandler = rememberUpdatedState(OnEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver{_,event->
            eventHandler.value(event)
        }
        lifecycle.addObserver(observer)
        // Runs when the owner changes or on leaving composition, so no observer stays on an old
        // lifecycle.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
