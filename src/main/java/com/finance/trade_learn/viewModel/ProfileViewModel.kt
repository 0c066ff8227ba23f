/*
 * Logs the user out by clearing the saved token and the shared user info. Account deletion asks
 * the accounts service to delete the current token's account and then reuses logOut. Deletion does
 * nothing when no user with a token is loaded, and an IO error ends it without logging out or
 * calling onDone.
 */
package com.finance.trade_learn.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.repository.ApiClient
import com.finance.trade_learn.utils.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/** The profile's log out and delete account. */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    fun logOut(onDone: () -> Unit) {
        // The token is cleared at once; the shared user info is reset inside the coroutine, and
        // onDone runs only after that reset.
        sharedPreferencesManager.addSharedPreferencesString("token", null)
        viewModelScope.launch {
            BaseViewModel.loadUserInfo(null)
            onDone()
        }
    }

    fun deleteAccount(onDone: () -> Unit) {
        val token = BaseViewModel.userInfo.value.data?.token ?: return
        viewModelScope.launch {
            try {
                ApiClient.account("delete", "token" to token)
            } catch (e: IOException) {
                return@launch
            }
            logOut(onDone)
        }
    }
}
