/*
 * Waits the given number of milliseconds, then asks for the notification permission from the
 * activity.
 */
package com.finance.trade_learn.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class RequestPostPermissionLoop(
    private val delayMillis: Long,
    private val activity: MainActivity
) {
     suspend fun invokeSuspend() {
        delay(delayMillis)
        // The permission request goes through the activity, so it is made on the main thread.
        withContext(Dispatchers.Main) {
            RequestPostPermissionInner(activity = activity).invokeSuspend()
        }
    }
}
