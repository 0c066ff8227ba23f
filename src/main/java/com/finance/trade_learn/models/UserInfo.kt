package com.finance.trade_learn.models

/** A logged-in account as the accounts service gives it, with the token it was read with. */
data class UserInfo(
    val token: String,
    val email: String,
    val nameAndSurname: String,
    val balances: List<Balance>,
    val watchlist: List<String>,
)

data class Balance(val itemName: String, val amount: Double)

/** Something loaded: data stays null until it is there. */
data class Resource<T>(val data: T? = null)

/** The answer of an accounts request: success stays null until one came. */
data class AccountResponse(val success: Boolean? = null, val message: String? = null, val error: Throwable? = null)
