/*
 * Schedules a periodic background job that posts the wallet's total worth as a notification.
 * NotificationWorkManager builds a periodic request for SendNotificationPer12Hours, limited to
 * times when the battery is not low, and hands it to WorkManager. On each run, doWork sums the
 * totals of the holdings from the injected repository and posts the result on the "portfolio"
 * channel. The repository field must be set before doWork runs.
 */
package com.finance.trade_learn.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.finance.trade_learn.R
import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import com.finance.trade_learn.view.wallet.format
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

fun NotificationWorkManager(repeatTime: Long, timeUnit: TimeUnit, context: Context) {
    val constraints = Constraints.Builder()
        .setRequiresBatteryNotLow(true)
        .build()

    val workRequest = PeriodicWorkRequestBuilder<SendNotificationPer12Hours>(
        repeatTime,
        timeUnit,
    ).setConstraints(constraints).build()
    // Plain enqueue is used, not unique work, so each call adds another periodic request instead
    // of replacing an earlier one.
    WorkManager.getInstance(context).enqueue(workRequest)
}

/**
 * Posts, on a channel of its own, what the coins of the local wallet are worth now. Built by
 * SendNotificationPer12Hours_Factory, which sets coinDetailRepositoryImp.
 */
class SendNotificationPer12Hours(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var coinDetailRepositoryImp: CoinDetailRepositoryImp

    override suspend fun doWork(): Result {
        val total = try {
            coinDetailRepositoryImp.holdings(null).sumOf { it.total }
        } catch (e: IOException) {
            // An IOException while reading holdings tells WorkManager to run the job again later,
            // so it is not counted as a failure.
            return Result.retry()
        }
        // An empty wallet sums to 0.0, so the run ends as a failure without posting anything.
        if (total <= 0.0) return Result.failure()
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("portfolio", "Portfolio", NotificationManager.IMPORTANCE_DEFAULT))
        val notification = NotificationCompat.Builder(applicationContext, "portfolio")
            .setSmallIcon(R.drawable.coin)
            .setContentTitle(applicationContext.getString(R.string.notification_title))
            .setContentText(applicationContext.getString(R.string.total_balance) + ": " + format(total, 2) + " $")
            .build()
        // The fixed id 1 makes each run replace the previous notification instead of adding a new
        // one.
        manager.notify(1, notification)
        return Result.success()
    }
}
