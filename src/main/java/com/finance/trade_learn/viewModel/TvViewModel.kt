/*
 * Drives the trade page for one coin. setSelectedCoinDetails loads the coin's price and daily
 * change, and clickedBuy or clickedSell sends a trade through the repository. Every new state
 * passes through changeViewState, which recomputes the total cost and the buy and sell flags from
 * amount, price and balances so they never lag behind. After a trade the local wallet is reloaded.
 * The balance and owned amount come from the logged-in user's reloaded account when a user took
 * part, and from the local wallet otherwise.
 */
package com.finance.trade_learn.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.database.dataBaseEntities.MyCoins
import com.finance.trade_learn.models.Resource
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/**
 * Numbers shown on the trade page; totalTransactionCost and the two enabled flags are derived and
 * are only set by changeViewState.
 */
data class TradePageData(
    val balance: Double = 0.0,
    val ownedAmount: Double = 0.0,
    val transactionAmount: Double = 0.0,
    val currentPrice: Double = 0.0,
    val dailyPercentChange: Double = 0.0,
    val totalTransactionCost: Double = 0.0,
    val isBuyEnabled: Boolean = false,
    val isSellEnabled: Boolean = false,
)

data class TradePageUiState(val data: TradePageData = TradePageData())

/** The trade page: one coin, the balances, the quantity and the buy and sell of it. */
@HiltViewModel
open class TvViewModel @Inject constructor(
    private val coinDetailRepositoryImp: CoinDetailRepositoryImp
) : ViewModel() {
    private val _tradePageUiState = MutableStateFlow(TradePageUiState())
    val tradePageUiState: StateFlow<TradePageUiState> = _tradePageUiState
    /**
     * Compose state, so the screen recomposes when the coin arrives; its data stays null when
     * loading failed.
     */
    private val _selectedItemDetail = mutableStateOf(Resource<CoinsHome>())
    val selectedItemDetail: State<Resource<CoinsHome>> = _selectedItemDetail
    private val _itemInfo = MutableLiveData<List<MyCoins>>()
    /** The local wallet. */
    val itemInfo: LiveData<List<MyCoins>> = _itemInfo

    init {
        // Loads the local wallet once at creation; trade reloads it after each successful trade.
        viewModelScope.launch { _itemInfo.value = coinDetailRepositoryImp.getMyCoins() }
    }

    fun setSelectedCoinDetails(id: String) {
        viewModelScope.launch {
            // An IO error and an unknown id both end as a Resource without data, and trade then
            // returns at once.
            val coin = try {
                coinDetailRepositoryImp.getCoinsByIds(listOf(id)).firstOrNull()
            } catch (e: IOException) {
                null
            }
            _selectedItemDetail.value = Resource(coin)
            if (coin != null) {
                val state = tradePageUiState.value
                changeViewState(state.copy(data = state.data.copy(currentPrice = coin.price, dailyPercentChange = coin.dailyChange)))
            }
        }
    }

    /** Takes the state and works out the total and whether buying and selling are allowed. */
    fun changeViewState(state: TradePageUiState) {
        val data = state.data
        // Example: 0.01 coins at 64250.5 cost 642.505, so with a balance of 1000 buying is
        // enabled, and selling needs an owned amount of at least 0.01.
        val cost = data.transactionAmount * data.currentPrice
        _tradePageUiState.value = state.copy(
            data = data.copy(
                totalTransactionCost = cost,
                isBuyEnabled = data.transactionAmount > 0 && cost <= data.balance,
                isSellEnabled = data.transactionAmount > 0 && data.transactionAmount <= data.ownedAmount,
            )
        )
    }

    fun clickedBuy() = trade(1.0)

    fun clickedSell() = trade(-1.0)

    /**
     * sign is +1 for buy and -1 for sell, so the repository receives a signed quantity.
     */
    private fun trade(sign: Double) {
        val coin = selectedItemDetail.value.data ?: return
        // Amount and price are read before launching, so the trade uses the values shown when the
        // button was pressed.
        val data = tradePageUiState.value.data
        viewModelScope.launch {
            val user = if (BaseViewModel.isLogin.value == true) BaseViewModel.userInfo.value.data else null
            try {
                coinDetailRepositoryImp.trade(user, coin.id, sign * data.transactionAmount, data.currentPrice)
            } catch (e: IOException) {
                // An IO error ends the trade with the state untouched, so the amount stays for
                // another try.
                return@launch
            }
            if (user != null) BaseViewModel.loadUserInfo(user.token)
            val coins = coinDetailRepositoryImp.getMyCoins()
            _itemInfo.value = coins
            // Maps names to amounts; "tether" is the cash balance and the coin's id its holding, 0
            // when absent. Example: buying 0.01 bitcoin from 1000 tether leaves a balance of
            // 357.495 and an owned amount of 0.01.
            val balances = user?.let { BaseViewModel.userInfo.value.data?.balances?.associate { it.itemName to it.amount } }
                ?: coins.associate { it.coinName to it.coinAmount }
            val state = tradePageUiState.value
            // Resetting transactionAmount to 0 also disables both buttons through changeViewState.
            changeViewState(state.copy(data = state.data.copy(
                transactionAmount = 0.0,
                balance = balances["tether"] ?: 0.0,
                ownedAmount = balances[coin.id] ?: 0.0,
            )))
        }
    }
}
