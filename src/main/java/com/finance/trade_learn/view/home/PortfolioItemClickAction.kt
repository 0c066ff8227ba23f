/*
 * No-argument click callback that passes the coinName of the history entry it was built with to
 * openTradePage.
 */
package com.finance.trade_learn.view.home

import com.finance.trade_learn.models.create_new_model_for_tem_history.NewModelForItemHistory

internal class PortfolioItemClickAction(
    private val openTradePage: (String) -> Unit,
    private val history: NewModelForItemHistory
) : () -> Unit {
    override fun invoke() {
        openTradePage(history.coinName)
    }
}
