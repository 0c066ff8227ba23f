/*
 * Loads the home data for a user into two state flows that HomeScreen collects: the holdings
 * sorted by total, largest first, and the coins whose ids are on the user's watchlist.
 */
package com.finance.trade_learn.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.finance.trade_learn.models.UserInfo
import com.finance.trade_learn.models.create_new_model_for_tem_history.NewModelForItemHistory
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/** Home: the user's portfolio, largest first, and, logged in, the account's watchlist. */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val coinDetailRepositoryImp: CoinDetailRepositoryImp
) : ViewModel() {
    val portfolio = MutableStateFlow<List<NewModelForItemHistory>>(emptyList())
    val watchlist = MutableStateFlow<List<CoinsHome>>(emptyList())

    fun load(user: UserInfo?) {
        viewModelScope.launch {
            try {
                // sortedByDescending orders by total, so totals of 10, 250 and 40 become 250, 40,
                // 10.
                portfolio.value = coinDetailRepositoryImp.holdings(user).sortedByDescending { it.total }
                // A null user gives an empty id list.
                watchlist.value = coinDetailRepositoryImp.getCoinsByIds(user?.watchlist.orEmpty())
            } catch (e: IOException) {
                portfolio.value = emptyList()
                watchlist.value = emptyList()
            }
        }
    }
}
