/*
 * Turns an item-to-key function into an index-to-key function over items.
 */
package com.finance.trade_learn.view.home

internal class WatchListItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
