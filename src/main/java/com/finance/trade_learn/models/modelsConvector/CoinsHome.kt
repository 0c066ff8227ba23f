package com.finance.trade_learn.models.modelsConvector

/** A coin as the market data gives it: price in dollars, dailyChange in percent over 24 h. */
data class CoinsHome(
    val id: String,
    val name: String,
    val symbol: String,
    val image: String,
    val price: Double,
    val dailyChange: Double,
)
