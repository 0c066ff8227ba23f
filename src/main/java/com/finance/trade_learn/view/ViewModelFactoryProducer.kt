/*
 * Returns the activity's default ViewModel factory whenever it is invoked, for places that expect
 * a factory-producing function.
 */
package com.finance.trade_learn.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity : ComponentActivity
) : Function0<ViewModelProvider.Factory?> {
    override fun invoke()  =
        activity.defaultViewModelProviderFactory
    }
