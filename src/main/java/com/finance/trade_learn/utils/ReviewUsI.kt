/*
 * Asks the Play review library for an in-app review and launches its flow once the request
 * succeeds. reviewUsRequestCompleteListener creates the manager, starts the request and returns at
 * once. Later, its completion listener passes the result to reviewUsStart, which launches the flow
 * on the given activity and logs any failure. Both methods have default bodies, so an implementing
 * class needs no code of its own.
 */
package com.finance.trade_learn.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

interface ReviewUsI {
    fun reviewUsRequestCompleteListener(
        activity: Activity,
        context: Context
    ): Pair<ReviewManager, ReviewInfo?> {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // The flow is launched here once the request succeeds. The second value stays null unless
        // the request has already succeeded when this returns.
        var reviewInfo: ReviewInfo? = null
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = request.result
                reviewUsStart(activity, manager, reviewInfo)
            } else {
                task.exception?.localizedMessage
            }
        }
        return Pair(manager, reviewInfo)
    }

    fun reviewUsStart(activity: Activity, manager: ReviewManager, reviewInfo: ReviewInfo?) {
        // With no ReviewInfo nothing is launched, so a null argument makes this call do nothing.
        if (reviewInfo != null) {
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            // The flow's result is only checked for failure, and success needs no further step.
            flow.addOnCompleteListener {
                if (!it.isSuccessful) {
                    Log.i("error", it.exception?.localizedMessage.toString())
                    Log.i("error", it.exception?.localizedMessage.toString())
                }
            }
        }
    }
}
