package com.finance.trade_learn.viewModel

import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** TradePage's view model: the same trade job as the trade page's. */
@HiltViewModel
class TradeViewModel @Inject constructor(
    coinDetailRepositoryImp: CoinDetailRepositoryImp
) : TvViewModel(coinDetailRepositoryImp)
