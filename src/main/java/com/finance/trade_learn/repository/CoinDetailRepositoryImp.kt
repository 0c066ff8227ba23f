package com.finance.trade_learn.repository

import com.finance.trade_learn.database.DatabaseDao
import com.finance.trade_learn.database.dataBaseEntities.TradeHistory
import com.finance.trade_learn.models.UserInfo
import com.finance.trade_learn.models.create_new_model_for_tem_history.NewModelForItemHistory
import javax.inject.Inject

/**
 * The coins, wallet and trades: the local database while logged out, the account (user) while
 * logged in; prices from the market data.
 */
class CoinDetailRepositoryImp @Inject constructor(private val dataBaseService: DatabaseDao) {

    suspend fun getCoinsByIds(ids: Collection<String>) = ApiClient.getCoinsByIds(ids)

    suspend fun getMyCoins() = dataBaseService.getAllCoins()

    /** What the user holds, each valued at its current price. */
    suspend fun holdings(user: UserInfo?): List<NewModelForItemHistory> {
        val owned = user?.balances?.map { it.itemName to it.amount }
            ?: dataBaseService.getAllCoins().map { it.coinName to it.coinAmount }
        val coins = getCoinsByIds(owned.map { it.first }).associateBy { it.id }
        return owned.map { (name, amount) ->
            NewModelForItemHistory(name, amount, amount * (coins[name]?.price ?: 0.0), coins[name]?.image)
        }
    }

    /** Buys (amount > 0) or sells (amount < 0) at the price; null when done, else why not. */
    suspend fun trade(user: UserInfo?, coinName: String, amount: Double, price: Double): String? =
        if (user == null) {
            if (dataBaseService.trade(coinName, amount, price)) null else "not enough balance"
        } else {
            ApiClient.account("trade", "token" to user.token, "coin" to coinName, "amount" to amount, "price" to price)
                .run { if (optBoolean("success")) null else optString("message") }
        }

    /** The user's trades, newest first. */
    suspend fun tradeHistory(user: UserInfo?): List<TradeHistory> {
        if (user == null) return dataBaseService.getTradeHistory()
        val trades = ApiClient.account("trades", "token" to user.token).getJSONArray("trades")
        return List(trades.length()) {
            trades.getJSONObject(it).run {
                TradeHistory(getString("coinName"), getString("operation"), getDouble("amount"), getDouble("price"), getDouble("total"), getLong("date"))
            }
        }.sortedByDescending { it.date }
    }
}
