/*
 * Checks each sign-up field and maps the result to a border colour. Each status getter goes
 * through status(), which returns Default for empty text, so an untouched field stays gray instead
 * of red. The colour getters read those statuses, and credentialsIsValid needs all four to be
 * Success. Every value is recomputed on each read from the immutable fields.
 */
package com.finance.trade_learn.view.loginscreen.signup

import android.util.Patterns
import androidx.compose.ui.graphics.Color

/**
 * Also used by LoginViewState; true only when the whole string matches the Android email pattern.
 */
fun isValidEmail(email: String): Boolean{
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/** The sign-up fields; each border shows its PasswordStatus, and the request's loading. */
data class SignUpViewState(
    val email: String = "",
    val nameAndSurname: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val loading: Boolean = false,
) {
    val emailStatus get() = status(email, isValidEmail(email))
    val nameAndSurnameStatus get() = status(nameAndSurname, nameAndSurname.isNotBlank())
    val passwordStatus get() = status(password, password.length >= 6)
    /**
     * Compares against the current password, so editing the password can turn a matching
     * confirmation into Error.
     */
    val confirmPasswordStatus get() = status(confirmPassword, confirmPassword == password)

    val emailBorderColor get() = emailStatus.color
    val nameAndSurnameBorder get() = nameAndSurnameStatus.color
    val passwordBorderColor get() = passwordStatus.color
    val confirmPasswordBorderColor get() = confirmPasswordStatus.color

    /**
     * Empty fields give Default rather than Success, so a blank form is never valid.
     */
    val credentialsIsValid
        get() = listOf(emailStatus, nameAndSurnameStatus, passwordStatus, confirmPasswordStatus).all { it == PasswordStatus.Success }

    fun isLoading() = loading

    private fun status(text: String, valid: Boolean) = when {
        text.isEmpty() -> PasswordStatus.Default
        valid -> PasswordStatus.Success
        else -> PasswordStatus.Error
    }

    private val PasswordStatus.color
        get() = when (this) {
            PasswordStatus.Default -> Color.Gray
            PasswordStatus.Success -> Color(0xFF2E7D32)
            PasswordStatus.Error -> Color.Red
        }
}
