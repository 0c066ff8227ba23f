/*
 * Supplies ViewModel creation extras: the given producer's result when both the producer and its
 * result are non-null, otherwise the activity's defaults.
 */
package com.finance.trade_learn.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (()-> CreationExtras?)?,
    private val activity : ComponentActivity
) : Function0<CreationExtras?> {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
