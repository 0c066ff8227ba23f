package com.finance.trade_learn.repository

import com.finance.trade_learn.models.Balance
import com.finance.trade_learn.models.UserInfo
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * The app's calls to the market-data server and the accounts service. Each base URL is one setting,
 * the Java system property trade_learn.market_url / trade_learn.accounts_url, else this machine.
 * Calls throw IOException when a server can't be reached.
 */
object ApiClient {
    private val client = OkHttpClient()
    private val marketUrl get() = System.getProperty("trade_learn.market_url", "http://127.0.0.1:8090")
    private val accountsUrl get() = System.getProperty("trade_learn.accounts_url", "http://127.0.0.1:8091")

    /** One page (from 0) of coins, by market cap. */
    suspend fun getCoins(page: Int, perPage: Int = 10) = coins(call(Request.Builder().url("$marketUrl/coins?page=$page&per_page=$perPage")))

    suspend fun getCoinsByIds(ids: Collection<String>): List<CoinsHome> =
        if (ids.isEmpty()) emptyList() else coins(call(Request.Builder().url("$marketUrl/coins?ids=" + ids.joinToString(","))))

    /** Posts the fields to an accounts call (signup, login, user, trade, trades, watchlist, forgot, reset, delete). */
    suspend fun account(path: String, vararg fields: Pair<String, Any>): JSONObject {
        val form = FormBody.Builder()
        fields.forEach { (name, value) -> form.add(name, value.toString()) }
        return JSONObject(call(Request.Builder().url("$accountsUrl/$path").post(form.build())))
    }

    suspend fun userInfo(token: String): UserInfo? {
        val user = account("user", "token" to token)
        if (!user.optBoolean("success")) return null
        val balances = user.getJSONArray("balances")
        val watchlist = user.getJSONArray("watchlist")
        return UserInfo(
            token, user.getString("email"), user.getString("nameAndSurname"),
            List(balances.length()) { balances.getJSONObject(it).run { Balance(getString("itemName"), getDouble("amount")) } },
            List(watchlist.length()) { watchlist.getString(it) },
        )
    }

    private suspend fun call(request: Request.Builder): String = withContext(Dispatchers.IO) {
        client.newCall(request.build()).execute().use {
            it.body?.string() ?: throw IOException("empty answer from ${it.request.url}")
        }
    }

    private fun coins(json: String) = JSONArray(json).let { array ->
        List(array.length()) {
            array.getJSONObject(it).run {
                CoinsHome(getString("id"), getString("name"), getString("symbol"), getString("image"),
                    getDouble("current_price"), getDouble("price_change_percentage_24h"))
            }
        }
    }
}
