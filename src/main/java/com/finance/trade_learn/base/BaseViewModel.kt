package com.finance.trade_learn.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.finance.trade_learn.models.Resource
import com.finance.trade_learn.models.UserInfo
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import com.finance.trade_learn.repository.ApiClient
import com.finance.trade_learn.utils.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import javax.inject.Inject

/** The activity's state: the market coins, the bottom bar, and (companion) the lock and the logged-in user. */
@HiltViewModel
class BaseViewModel @Inject constructor() : ViewModel() {

    private val pages = sortedMapOf<Int, List<CoinsHome>>()
    private val _coins = MutableLiveData<List<CoinsHome>>(emptyList())
    /** The loaded pages of coins, by market cap. */
    val coins: LiveData<List<CoinsHome>> = _coins
    private val _coinsFailed = MutableLiveData(false)
    /** True when the last load could not reach the market data; the coins are then left out. */
    val coinsFailed: LiveData<Boolean> = _coinsFailed

    private val _shouldShowBottomNavigationBar = MutableLiveData(true)
    val shouldShowBottomNavigationBar: LiveData<Boolean> = _shouldShowBottomNavigationBar

    fun setBottomNavigationBarStatus(show: Boolean) {
        _shouldShowBottomNavigationBar.value = show
    }

    /** Loads page `position` (from 0) of the coins into [coins]; false when it held none or failed. */
    suspend fun getAllCrypto(position: Int): Boolean = withContext(Dispatchers.Main.immediate) {
        val first = pages.isEmpty()
        if (first) setLockMainActivityStatus(true)
        try {
            val page = ApiClient.getCoins(position)
            if (page.isNotEmpty()) pages[position] = page
            _coins.value = pages.values.flatten().distinctBy { it.id }
            _coinsFailed.value = false
            page.isNotEmpty()
        } catch (e: IOException) {
            _coinsFailed.value = true
            false
        } finally {
            if (first) setLockMainActivityStatus(false)
        }
    }

    /** Reads the kept token and loads its user; no token, or a refused one, means logged out. */
    fun checkUserInfo(context: Context) {
        val token = SharedPreferencesManager(context).getSharedPreferencesString("token")
        viewModelScope.launch { loadUserInfo(token) }
    }

    companion object {
        private val _lockMainActivityToAction = MutableLiveData<Boolean>()
        val lockMainActivityToAction: LiveData<Boolean> = _lockMainActivityToAction

        fun setLockMainActivityStatus(locked: Boolean) {
            _lockMainActivityToAction.value = locked
        }

        val isLogin = MutableLiveData(false)
        val userInfo = MutableStateFlow(Resource<UserInfo>())

        suspend fun loadUserInfo(token: String?) = withContext(Dispatchers.Main.immediate) {
            val user = try {
                token?.let { ApiClient.userInfo(it) }
            } catch (e: IOException) {
                null
            }
            userInfo.value = Resource(user)
            isLogin.value = user != null
        }

        /** Adds the coin to the logged-in user's watchlist, or takes it out. */
        suspend fun toggleWatchlist(coinId: String) {
            val user = userInfo.value.data ?: return
            try {
                ApiClient.account(if (coinId in user.watchlist) "watchlist/remove" else "watchlist/add", "token" to user.token, "coin" to coinId)
            } catch (e: IOException) {
                return
            }
            loadUserInfo(user.token)
        }
    }
}
