package com.finance.trade_learn.database.dataBaseEntities

/** One row of the local wallet: how much of a coin the user holds. */
data class MyCoins(val coinName: String, val coinAmount: Double)
