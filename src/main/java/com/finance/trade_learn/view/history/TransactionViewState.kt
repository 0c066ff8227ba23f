/*
 * Holds the state of the transaction view, which is just a loading flag that is off by default.
 */
package com.finance.trade_learn.view.history

data class TransactionViewState(
    val isLoading: Boolean = false,
)
