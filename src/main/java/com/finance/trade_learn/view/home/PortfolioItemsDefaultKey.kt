/*
 * Key function that ignores its item and returns null every time.
 */
package com.finance.trade_learn.view.home

internal object PortfolioItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
