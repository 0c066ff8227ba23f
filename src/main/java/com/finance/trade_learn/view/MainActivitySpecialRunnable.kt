package com.finance.trade_learn.view

/**
 * A Runnable whose run method has an empty body, so running it does nothing.
 */
class MainActivitySpecialRunnable : Runnable {
    override fun run() {

    }
}
