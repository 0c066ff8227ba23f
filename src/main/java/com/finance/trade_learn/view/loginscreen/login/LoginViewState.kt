/*
 * Holds the login form's email, password and loading flag, and derives on each read whether both
 * credentials pass their checks.
 */
package com.finance.trade_learn.view.loginscreen.login

import com.finance.trade_learn.view.loginscreen.signup.isValidEmail

data class LoginViewState(
    val email : String = "",
    val password : String = "",
    val isLoading:Boolean = false
) {
    private val isEmailValid
        get() = isValidEmail(email)

    /**
     * More than five characters means at least six, the same minimum the sign-up form uses.
     */
    private val isPasswordValid
        get() = password.length > 5

    val credentialsIsValid
        get() = isPasswordValid && isEmailValid

}
