/*
 * Creates the wallet and trade-history schema on first open and hands out DatabaseDao objects over
 * one shared helper.
 */
package com.finance.trade_learn.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's SQLite database: the local wallet (my_coins) and the trade history. One per application. */
class dataBaseService private constructor(private val app: Context) :
    SQLiteOpenHelper(app, "trade_learn.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE my_coins (coinName TEXT PRIMARY KEY NOT NULL, coinAmount REAL NOT NULL)")
        db.execSQL(
            "CREATE TABLE trade_history (id INTEGER PRIMARY KEY AUTOINCREMENT, coinName TEXT NOT NULL, " +
                "operation TEXT NOT NULL, amount REAL NOT NULL, price REAL NOT NULL, total REAL NOT NULL, date INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Each call makes a new DatabaseDao, and they all share this helper.
     */
    fun databaseDao() = DatabaseDao(this)

    companion object {
        private var instance: dataBaseService? = null

        @Synchronized
        operator fun invoke(context: Context): dataBaseService {
            val app = context.applicationContext
            // The cached helper is reused only while it was made with this same application
            // context object, else a new one replaces it; @Synchronized keeps concurrent callers
            // from building two.
            return instance?.takeIf { it.app === app } ?: dataBaseService(app).also { instance = it }
        }
    }
}
