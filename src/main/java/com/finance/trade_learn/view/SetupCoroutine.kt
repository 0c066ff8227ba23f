package com.finance.trade_learn.view

import android.content.Context

// coroutine which runs the initial setup and then checks the user info.
internal class SetupCoroutine(
    private val activity: MainActivity,
    private val context: Context,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // setup finishes before checkUserInfo starts, because both run in order in one coroutine.
        activity.setup()
        activity.baseViewModel.checkUserInfo(context)
    }
}
