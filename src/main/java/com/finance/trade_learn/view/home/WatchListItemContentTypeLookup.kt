/*
 * Turns an item-based contentType function into an index-based one by reading items[index] first.
 */
package com.finance.trade_learn.view.home

internal class WatchListItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
