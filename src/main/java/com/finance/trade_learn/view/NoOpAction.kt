/*
 * A callback that does nothing, for places where an action is required.
 */
package com.finance.trade_learn.view

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
