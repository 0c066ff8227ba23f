/*
 * Keeps the sign-up form in signUpViewState and the last service answer in userSignUpResponse.
 * signUp reads the fields once and raises loading. It posts email, name and password to the
 * accounts service and turns the answer, or an IO error, into an AccountResponse before lowering
 * loading. The confirmation field is only stored here and is not sent.
 */
package com.finance.trade_learn.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.finance.trade_learn.models.AccountResponse
import com.finance.trade_learn.repository.ApiClient
import com.finance.trade_learn.view.loginscreen.signup.SignUpViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/** Sign up: the fields, and the accounts service's answer. */
@HiltViewModel
class SignUpViewModel @Inject constructor() : ViewModel() {
    val signUpViewState = MutableStateFlow(SignUpViewState())
    /**
     * The tests wait for success in this value to turn non-null, which tells them an answer has
     * arrived.
     */
    val userSignUpResponse = MutableStateFlow(AccountResponse())

    fun changeEmail(email: String) = update { copy(email = email) }

    fun changeUserNameAndSurname(nameAndSurname: String) = update { copy(nameAndSurname = nameAndSurname) }

    fun changePasswordText(password: String) = update { copy(password = password) }

    fun changeConfirmPasswordText(confirmPassword: String) = update { copy(confirmPassword = confirmPassword) }

    fun signUp() {
        // The fields are read before the coroutine starts, so edits typed while the call runs are
        // not sent.
        val state = signUpViewState.value
        update { copy(loading = true) }
        viewModelScope.launch {
            userSignUpResponse.value = try {
                val answer = ApiClient.account(
                    "signup", "email" to state.email, "nameAndSurname" to state.nameAndSurname, "password" to state.password
                )
                AccountResponse(answer.optBoolean("success"), answer.optString("message"))
            } catch (e: IOException) {
                AccountResponse(success = false, error = e)
            }
            update { copy(loading = false) }
        }
    }

    /**
     * Applies change with the current state as receiver, so each field setter is a one-line copy.
     */
    private fun update(change: SignUpViewState.() -> SignUpViewState) {
        signUpViewState.value = signUpViewState.value.change()
    }
}
