/*
 * Asks the system for the notification-posting permission on behalf of the given activity, using
 * request code 1 to identify the result.
 */
package com.finance.trade_learn.view

import android.Manifest
import androidx.core.app.ActivityCompat

internal class RequestPostPermissionInner(
    private val activity: MainActivity
) {
     suspend fun invokeSuspend() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            1
        )
    }
}
