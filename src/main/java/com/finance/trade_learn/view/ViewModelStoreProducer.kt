/*
 * Returns the activity's own ViewModel store when invoked, so ViewModels created through it are
 * scoped to that activity.
 */
package com.finance.trade_learn.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore?> {
    override fun invoke() =
        activity.viewModelStore
}
