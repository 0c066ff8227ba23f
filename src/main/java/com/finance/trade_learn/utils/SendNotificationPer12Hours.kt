package com.finance.trade_learn.utils

import android.content.Context
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

fun NotificationWorkManager(repeatTime: Long, timeUnit: TimeUnit, context: Context) {
    val constraints = Constraints.Builder()
        .setRequiresBatteryNotLow(true)
        .build()

    // WorkManager does not run periodic work more often than every 15 minutes.
    val workRequest = PeriodicWorkRequestBuilder<SendNotificationPer12Hours>(
        repeatTime,
        timeUnit,
    ).setConstraints(constraints).build()
    // A plain enqueue adds one more periodic request on every call.
    WorkManager.getInstance(context).enqueue(workRequest)
}
