package com.finance.trade_learn.models.create_new_model_for_tem_history

/** A coin the user holds: how much, and what it is worth now (total, in dollars). */
data class NewModelForItemHistory(
    val coinName: String,
    val coinAmount: Double,
    val total: Double,
    val image: String?,
)
