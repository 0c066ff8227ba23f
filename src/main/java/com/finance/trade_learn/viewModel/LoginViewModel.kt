/*
 * Holds the login form in a state flow and sends every account action through one private request
 * helper, which posts the given fields to the accounts service on the view model's scope. request
 * raises isLoading and clears message before the call. On an answer whose "success" is true it
 * hands the JSON to the caller's callback; otherwise it stores the answer's "message", or the IO
 * error's text, in message. It lowers isLoading last. Only login keeps part of the answer: it
 * saves the "token" field to shared preferences before its callback runs.
 */
package com.finance.trade_learn.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.finance.trade_learn.repository.ApiClient
import com.finance.trade_learn.utils.SharedPreferencesManager
import com.finance.trade_learn.view.loginscreen.login.LoginViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject

/** Log in, and the forgotten password: a code by mail, then a new password. */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {
    /**
     * Holds the form fields and isLoading; each change replaces the whole value through copy, so
     * collectors see it.
     */
    val loginViewState = MutableStateFlow(LoginViewState())
    /** The last refusal or error, to show. */
    val message = MutableStateFlow<String?>(null)

    fun changeEmail(email: String) {
        loginViewState.value = loginViewState.value.copy(email = email)
    }

    fun changePassword(password: String) {
        loginViewState.value = loginViewState.value.copy(password = password)
    }

    fun login(onLoginCompleted: () -> Unit) {
        val state = loginViewState.value
        request("login", "email" to state.email, "password" to state.password) {
            // The token is saved before onLoginCompleted runs, so whatever the callback opens can
            // already read it from preferences.
            sharedPreferencesManager.addSharedPreferencesString("token", it.getString("token"))
            onLoginCompleted()
        }
    }

    fun forgotPassword(email: String, onSent: () -> Unit) = request("forgot", "email" to email) { onSent() }

    fun resetPassword(email: String, code: String, password: String, onDone: () -> Unit) =
        request("reset", "email" to email, "code" to code, "password" to password) { onDone() }

    private fun request(path: String, vararg fields: Pair<String, String>, onSuccess: (JSONObject) -> Unit) {
        loginViewState.value = loginViewState.value.copy(isLoading = true)
        message.value = null
        viewModelScope.launch {
            try {
                val answer = ApiClient.account(path, *fields)
                // A missing "success" reads as false through optBoolean, so the message is shown;
                // a missing "message" gives an empty string, not null.
                if (answer.optBoolean("success")) onSuccess(answer) else message.value = answer.optString("message")
            } catch (e: IOException) {
                message.value = e.message
            }
            loginViewState.value = loginViewState.value.copy(isLoading = false)
        }
    }
}
