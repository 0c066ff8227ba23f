package com.finance.trade_learn.view

// coroutine which is responsible for refreshing the crypto data.
internal class KeepDataUpdatedCoroutine(
    private val activity: MainActivity,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Each refresh passes position 0, whatever position was loaded before.
        activity.baseViewModel.getAllCrypto(position = 0)
    }
}
