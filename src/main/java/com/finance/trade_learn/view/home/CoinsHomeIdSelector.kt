/*
 * Function object that returns a coin's id as a nullable value.
 */
package com.finance.trade_learn.view.home

import com.finance.trade_learn.models.modelsConvector.CoinsHome

internal object CoinsHomeIdSelector : (CoinsHome) -> Any? {
    override fun invoke(coin: CoinsHome): Any? = coin.id
}
