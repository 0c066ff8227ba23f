package com.finance.trade_learn.database.dataBaseEntities

/** One trade: the coin, "buy" or "sell", the quantity, the price and total in dollars, and when (ms). */
data class TradeHistory(
    val coinName: String,
    val operation: String,
    val amount: Double,
    val price: Double,
    val total: Double,
    val date: Long,
)
