/*
 * Builds the market tab. MarketPage reads the coin list and a failure flag from the shared base
 * view model, and the search text from ViewModelMarket. It shows the coins passed through the view
 * model's filter, or an error text. A nested scroll connection catches scrolling the list cannot
 * use and then asks for the next page; the page counter is the caller's marketPageNumber.
 * SearchBar writes the text MarketPage filters by, and MainToolbar places it in a top bar.
 */
package com.finance.trade_learn.view.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.finance.trade_learn.R
import com.finance.trade_learn.view.LocalBaseViewModel
import com.finance.trade_learn.view.MarketPageItems
import com.finance.trade_learn.viewModel.ViewModelMarket
import kotlinx.coroutines.launch

/**
 * The Market tab: the toolbar with the search over the loaded coins. Scrolling on past the end of
 * the list loads the next page, counted in marketPageNumber.
 */
@Composable
fun MarketPage(marketPageNumber: MutableIntState, onViewClick: (String) -> Unit, navigateToLogin: () -> Unit) {
    val baseViewModel = LocalBaseViewModel.current
    // hiltViewModel returns one instance per ViewModelStoreOwner and class, so this screen and
    // SearchBar share searchText when both are composed under the same owner.
    val viewModel: ViewModelMarket = hiltViewModel()
    val coins by baseViewModel.coins.observeAsState(emptyList())
    val failed by baseViewModel.coinsFailed.observeAsState(false)
    val search by viewModel.searchText.collectAsState()
    val scope = rememberCoroutineScope()
    var loadingPage by remember { mutableStateOf(false) }
    val nextPage = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // A negative available.y is scroll toward the end that the list could not use, as
                // happens at its last item. loadingPage stops a second page request from starting
                // while one is still running.
                if (available.y < 0 && !loadingPage) {
                    loadingPage = true
                    scope.launch {
                        // The counter moves only when getAllCrypto reports success. From 1, the
                        // request is for page 2, and the counter becomes 2 only if that page
                        // loaded; after a failure, the next overscroll asks for page 2 again.
                        if (baseViewModel.getAllCrypto(marketPageNumber.intValue + 1)) marketPageNumber.intValue++
                        loadingPage = false
                    }
                }
                // Returning zero consumes nothing, so the scroll still reaches any parent.
                return Offset.Zero
            }
        }
    }
    Scaffold(topBar = mainToolbarContent, bottomBar = emptyContent, backgroundColor = MaterialTheme.colors.primary) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).nestedScroll(nextPage)) {
            if (failed) {
                Text(stringResource(R.string.fail), Modifier.padding(16.dp), color = MaterialTheme.colors.onPrimary)
            } else {
                // The filter runs on each recomposition with the latest coins and search text.
                MarketPageItems(viewModel.filter(coins, search), onViewClick, navigateToLogin)
            }
        }
    }
}

/** The search field: its text filters the market list by name or symbol. */
@Composable
fun SearchBar() {
    val viewModel: ViewModelMarket = hiltViewModel()
    val text by viewModel.searchText.collectAsState()
    // Each keystroke writes straight into searchText, which MarketPage collects.
    OutlinedTextField(
        value = text,
        onValueChange = { viewModel.searchText.value = it },
        modifier = Modifier.fillMaxWidth(),
        placeholder = searchPlaceholder,
        leadingIcon = searchIcon,
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(textColor = MaterialTheme.colors.onPrimary),
    )
}

@Composable
fun MainToolbar() {
    TopAppBar(backgroundColor = MaterialTheme.colors.primary, content = searchBarContent)
}
