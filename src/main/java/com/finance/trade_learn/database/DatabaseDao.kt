/*
 * Keeps the local wallet (coin name to amount) and the trade log in the my_coins and trade_history
 * tables of the helper's database. Every public method switches to Dispatchers.IO, so callers may
 * run on the main thread. trade reads the wallet, checks both new balances, writes them and
 * appends a history row inside one transaction. Wallet reads for getAllCoins and trade both go
 * through getAllCoinsIn.
 */
package com.finance.trade_learn.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.finance.trade_learn.database.dataBaseEntities.MyCoins
import com.finance.trade_learn.database.dataBaseEntities.TradeHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads and writes the local wallet and trade history, off the main thread. */
class DatabaseDao(private val helper: dataBaseService) {

    /**
     * coinName is the table's primary key, so this overwrites any stored amount for the coin
     * instead of adding to it; Unit makes the method return nothing rather than the row id.
     */
    suspend fun addCoin(coin: MyCoins) = withContext(Dispatchers.IO) {
        helper.writableDatabase.insertWithOnConflict("my_coins", null, coin.values(), SQLiteDatabase.CONFLICT_REPLACE)
        Unit
    }

    suspend fun getAllCoins(): List<MyCoins> = withContext(Dispatchers.IO) {
        getAllCoinsIn(helper.readableDatabase).map { (name, amount) -> MyCoins(name, amount) }
    }

    /**
     * Buys (amount > 0) or sells (amount < 0) a coin against tether at the given price, and stores the
     * trade. Returns false, changing nothing, when the tether balance or the holding does not cover it.
     * Tether traded for tether costs exactly what it brings: no balance changes.
     */
    suspend fun trade(coinName: String, amount: Double, price: Double): Boolean = withContext(Dispatchers.IO) {
        val db = helper.writableDatabase
        // A trade that returns false or throws ends without setTransactionSuccessful, so
        // endTransaction in finally rolls back every write.
        db.beginTransaction()
        try {
            val coins = getAllCoinsIn(db)
            // Both balances are computed before any write; e.g. holding 500 tether and 2 coins,
            // selling 2 (amount -2) at 100 gives tether 700 and owned 0.
            val tether = (coins["tether"] ?: 0.0) - amount * price
            val owned = (coins[coinName] ?: 0.0) + amount
            // The 1e-9 slack lets floating-point leftovers count as zero, so a trade that exactly
            // spends a balance still passes.
            if (tether < -1e-9 || owned < -1e-9) return@withContext false
            if (coinName != "tether") {
                db.insertWithOnConflict("my_coins", null, MyCoins("tether", tether).values(), SQLiteDatabase.CONFLICT_REPLACE)
                // A holding of 1e-12 or less is removed, so selling everything deletes the coin's
                // row rather than leaving a near-zero amount.
                if (owned > 1e-12) {
                    db.insertWithOnConflict("my_coins", null, MyCoins(coinName, owned).values(), SQLiteDatabase.CONFLICT_REPLACE)
                } else {
                    db.delete("my_coins", "coinName = ?", arrayOf(coinName))
                }
            }
            db.insert("trade_history", null, ContentValues().apply {
                put("coinName", coinName)
                put("operation", if (amount > 0) "buy" else "sell")
                put("amount", Math.abs(amount))
                put("price", price)
                put("total", Math.abs(amount) * price)
                put("date", System.currentTimeMillis())
            })
            db.setTransactionSuccessful()
            true
        } finally {
            db.endTransaction()
        }
    }

    /** Every stored trade, newest first. */
    suspend fun getTradeHistory(): List<TradeHistory> = withContext(Dispatchers.IO) {
        helper.readableDatabase.rawQuery(
            "SELECT coinName, operation, amount, price, total, date FROM trade_history ORDER BY date DESC, id DESC", null
        ).use {
            generateSequence {
                if (it.moveToNext()) TradeHistory(it.getString(0), it.getString(1), it.getDouble(2), it.getDouble(3), it.getDouble(4), it.getLong(5))
                else null
            }.toList()
        }
    }

    private fun getAllCoinsIn(db: SQLiteDatabase) =
        db.rawQuery("SELECT coinName, coinAmount FROM my_coins ORDER BY coinName", null).use {
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getDouble(1) else null }.toMap()
        }

    private fun MyCoins.values() = ContentValues().apply {
        put("coinName", coinName)
        put("coinAmount", coinAmount)
    }
}
