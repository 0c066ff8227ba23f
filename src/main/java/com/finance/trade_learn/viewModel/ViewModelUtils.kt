/*
 * Grants a one-time "tether" coin entry on first use, tracked by a boolean preference flag, with
 * the database insert run asynchronously in the view model's coroutine scope.
 */
package com.finance.trade_learn.viewModel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.finance.trade_learn.database.dataBaseService
import com.finance.trade_learn.database.dataBaseEntities.MyCoins
import com.finance.trade_learn.utils.Secrets
import com.finance.trade_learn.utils.SharedPreferencesManager

import kotlinx.coroutines.launch

class ViewModelUtils : ViewModel() {
    /**
     * Returns true only when the flag is read as unset; once the flag is stored, later calls
     * return false.
     */
    fun isOneEntering(context: Context): Boolean {
        val sharedPreferences = SharedPreferencesManager(context)
        val isGift = sharedPreferences.getSharedPreferencesBoolen("hasGift")

        // The flag is written before the insert is launched, so a failed insert is not tried
        // again.
        if (!isGift) {
            //update to true in shared preferences
            sharedPreferences.addSharedPreferencesBoolen("hasGift", true)
            //gift of 1000 dollars
            addOneTimeDollars(context)
        }
        // Uses the value read before this call's write, so the granting call still returns true.
        return !isGift
    }


    private fun addOneTimeDollars(context: Context) {
        viewModelScope.launch {
            // The coroutine is cancelled if the view model is cleared before the insert finishes.
            dataBaseService(context).databaseDao().addCoin(MyCoins("tether", Secrets.GIFT_AMOUNT))
        }
    }
}
