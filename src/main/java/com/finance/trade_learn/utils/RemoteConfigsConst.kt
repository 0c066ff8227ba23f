/*
 * Holds two string keys, each spelled the same as its name.
 */
package com.finance.trade_learn.utils

object RemoteConfigsConst {
    const val SHOULD_BE_LOCAL_REQUEST = "SHOULD_BE_LOCAL_REQUEST"
    const val SHOULD_SHOW_ADVERTISEMENT = "SHOULD_SHOW_ADVERTISEMENT"
}
