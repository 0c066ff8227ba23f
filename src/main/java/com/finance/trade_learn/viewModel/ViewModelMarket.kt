package com.finance.trade_learn.viewModel

import androidx.lifecycle.ViewModel
import com.finance.trade_learn.models.modelsConvector.CoinsHome
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

/** The market page's search. */
@HiltViewModel
class ViewModelMarket @Inject constructor() : ViewModel() {
    val searchText = MutableStateFlow("")

    /** The coins whose name or symbol holds the text; all of them for an empty one. */
    fun filter(coins: List<CoinsHome>, text: String): List<CoinsHome> {
        return coins.filter { it.name.contains(text.trim(), ignoreCase = true) || it.symbol.contains(text.trim(), ignoreCase = true) }
    }
}
