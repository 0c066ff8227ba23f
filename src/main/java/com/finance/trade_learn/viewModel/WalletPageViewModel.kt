/*
 * Loads the wallet page's holdings and trade history from the repository into two state flows,
 * passing on the given user or null. An IO error leaves an empty list instead of an error. Only
 * loadTransactions shows progress: transactionViewState turns to loading before the call and back
 * to its default afterwards, whether the call succeeded or not.
 */
package com.finance.trade_learn.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.finance.trade_learn.database.dataBaseEntities.TradeHistory
import com.finance.trade_learn.models.UserInfo
import com.finance.trade_learn.models.create_new_model_for_tem_history.NewModelForItemHistory
import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import com.finance.trade_learn.view.history.TransactionViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/** The wallet (what the user holds, valued now) and the trade history. */
@HiltViewModel
class WalletPageViewModel @Inject constructor(
    private val coinDetailRepositoryImp: CoinDetailRepositoryImp
) : ViewModel() {
    val holdings = MutableStateFlow<List<NewModelForItemHistory>>(emptyList())
    val transactions = MutableStateFlow<List<TradeHistory>>(emptyList())
    val transactionViewState = MutableStateFlow(TransactionViewState())

    fun loadHoldings(user: UserInfo?) {
        viewModelScope.launch {
            // No loading flag is set here, and a failure looks the same as holding nothing.
            holdings.value = try {
                coinDetailRepositoryImp.holdings(user)
            } catch (e: IOException) {
                emptyList()
            }
        }
    }

    fun loadTransactions(user: UserInfo?) {
        transactionViewState.value = TransactionViewState(isLoading = true)
        viewModelScope.launch {
            transactions.value = try {
                coinDetailRepositoryImp.tradeHistory(user)
            } catch (e: IOException) {
                emptyList()
            }
            // Reached on both paths, because the catch yields a value instead of rethrowing.
            transactionViewState.value = TransactionViewState()
        }
    }
}
