/*
 * Shows the account forms for logging in and for resetting a password. Each screen takes its view
 * model from LocalLoginViewModel, so all of them share one loginViewState; an e-mail typed on the
 * login form is already in the forgot-password form. The forgot-password screen asks for a code
 * and passes the e-mail on to the verification screen, which sends the code and the new password.
 * AccountForm adds the header and the view model's message, and AccountField draws each input.
 */
package com.finance.trade_learn.view.loginscreen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.finance.trade_learn.R
import com.finance.trade_learn.view.LocalLoginViewModel
import com.finance.trade_learn.view.MainActivity
import com.finance.trade_learn.view.commonui.SimpleBackButtonHeader
import com.finance.trade_learn.view.commonui.WideButton

/** Log in with e-mail and password; the ways to sign up and to a forgotten password. */
@Composable
fun LoginScreen(
    onNavigateBack: () -> Unit,
    onSignUpNavigate: () -> Unit,
    onForgotPassNavigate: () -> Unit,
    onLoginCompleted: () -> Unit,
) {
    val viewModel = LocalLoginViewModel.current
    val state by viewModel.loginViewState.collectAsState()
    AccountForm(stringResource(R.string.login), onNavigateBack) {
        AccountField(state.email, viewModel::changeEmail, stringResource(R.string.email_address))
        AccountField(state.password, viewModel::changePassword, stringResource(R.string.password), password = true)
        // The button stays off until the view model reports the credentials as valid. It also
        // stays off while a request is running, so one tap cannot start two logins.
        WideButton(stringResource(R.string.login), enabled = state.credentialsIsValid && !state.isLoading) { viewModel.login(onLoginCompleted) }
        TextButton(onClick = onForgotPassNavigate) { Text(stringResource(R.string.forgot_password), color = MainActivity.Accent) }
        Text(stringResource(R.string.dont_have_an_accounr), color = MaterialTheme.colors.onPrimary)
        TextButton(onClick = onSignUpNavigate) { Text(stringResource(R.string.sign_up), color = MainActivity.Accent) }
    }
}

/** Asks for a code by mail to reset the password of the e-mail. */
@Composable
fun ForgotPasswordScreen(onNavigateBack: () -> Unit, onCodeSent: (String) -> Unit) {
    val viewModel = LocalLoginViewModel.current
    val state by viewModel.loginViewState.collectAsState()
    AccountForm(stringResource(R.string.forgot_password), onNavigateBack) {
        AccountField(state.email, viewModel::changeEmail, stringResource(R.string.email_address))
        // The callback reads state.email when it runs and passes that e-mail on to the
        // verification screen.
        WideButton(stringResource(R.string.reset_password), enabled = !state.isLoading) { viewModel.forgotPassword(state.email) { onCodeSent(state.email) } }
    }
}

/** The mailed code and a new password; resend_code asks for another code. */
@Composable
fun VerificationCodeScreen(email: String, onNavigateBack: () -> Unit, onPasswordReset: () -> Unit) {
    val viewModel = LocalLoginViewModel.current
    val state by viewModel.loginViewState.collectAsState()
    // code and password live only in remember, outside the shared view model state, so they reset
    // whenever this screen leaves composition.
    var code by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    AccountForm(stringResource(R.string.enter_verification_code), onNavigateBack) {
        Text(email, color = MaterialTheme.colors.onPrimary)
        AccountField(code, { code = it }, stringResource(R.string.verificaiton_code))
        AccountField(password, { password = it }, stringResource(R.string.password), password = true)
        // password.length > 5 means at least six characters, so "abc123" passes and "abc12" does
        // not; the code only needs one non-blank character.
        WideButton(stringResource(R.string.verify), enabled = !state.isLoading && code.isNotBlank() && password.length > 5) {
            // The code is trimmed, which drops spaces around a pasted code; the password is sent
            // exactly as typed.
            viewModel.resetPassword(email, code.trim(), password, onPasswordReset)
        }
        Text(stringResource(R.string.didnt_recieve_code), color = MaterialTheme.colors.onPrimary)
        // Resend passes an empty callback, so a new code is requested while the screen and the
        // typed fields stay as they are.
        TextButton(onClick = { viewModel.forgotPassword(email) {} }) { Text(stringResource(R.string.resend_code), color = MainActivity.Accent) }
    }
}

@Composable
private fun AccountForm(title: String, onNavigateBack: () -> Unit, content: @Composable () -> Unit) {
    // The message comes from the same view model as the form, so an error from any of the three
    // screens shows in red under the fields until the view model changes it.
    val message by LocalLoginViewModel.current.message.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        SimpleBackButtonHeader(title = title, onBackPressed = onNavigateBack)
        content()
        message?.let { Text(it, color = Color.Red) }
    }
}

/**
 * Password fields are masked with PasswordVisualTransformation. Every field is single-line, fills
 * the width and shows its text in the theme's onPrimary colour.
 */
@Composable
private fun AccountField(value: String, onValueChange: (String) -> Unit, label: String, password: Boolean = false) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        colors = TextFieldDefaults.outlinedTextFieldColors(textColor = MaterialTheme.colors.onPrimary),
    )
}
