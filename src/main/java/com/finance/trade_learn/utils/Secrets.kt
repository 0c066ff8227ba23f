/*
 * Holds a single Double constant, GIFT_AMOUNT, set to 1000.0.
 */
package com.finance.trade_learn.utils

object Secrets {
    const val GIFT_AMOUNT = 1000.0
}
