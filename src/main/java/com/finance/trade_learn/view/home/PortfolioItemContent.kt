/*
 * Draws one portfolio row for a lazy list. Given an index, it reads that item as a
 * NewModelForItemHistory and shows it in a PortfolioCard. Clicking the card opens the trade page
 * for that entry's coin name.
 */
package com.finance.trade_learn.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.finance.trade_learn.models.create_new_model_for_tem_history.NewModelForItemHistory

/**
 * Only index is read, so the unused scope parameter warning is suppressed.
 */
@Suppress("UNUSED_PARAMETER")
internal class PortfolioItemContent(
    private val items: List<Any?>,
    private val openTradePage: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index is out of range or the item is another type.
        val history = items[index] as NewModelForItemHistory
        // The card is kept at least 220 dp wide, with no maximum width.
        PortfolioCard(
            history,
            Modifier
                .clickable(
                    onClick = PortfolioItemClickAction(
                        openTradePage = openTradePage,
                        history = history
                    )
                )
                .sizeIn(minWidth = 220.dp)
        )
    }
}
