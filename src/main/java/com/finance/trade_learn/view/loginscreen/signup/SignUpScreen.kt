/*
 * Compose screen for creating an account. It reads a view model from LocalSingUpViewModel and
 * collects two of its flows: one for the form state and one for the sign-up response. It renders
 * four text fields whose text and border colors come from the form state, and every edit is sent
 * back to the view model. A button calls signUp, and a LaunchedEffect keyed on the response's
 * success flag shows a toast and, on success, navigates after a short delay. The password
 * visibility flag is local UI state shared by both password fields.
 */
package com.finance.trade_learn.view.loginscreen.signup

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.finance.trade_learn.R
import com.finance.trade_learn.view.LocalSingUpViewModel
import com.finance.trade_learn.view.commonui.SimpleBackButtonHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The screen holds no form data itself. A keystroke goes to the view model, the view model emits a
 * new state, and recomposition shows it, so the fields are fully controlled by signUpViewState.
 */
@Composable
fun SignUpScreen(onSignUpCompleted: () -> Unit, onBackToLogin: () -> Unit) {
    // This scope belongs to the composition, not to the LaunchedEffect below. A job launched on it
    // keeps running if the effect's key changes, and is cancelled only when SignUpScreen leaves
    // composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val signUpViewModel = LocalSingUpViewModel.current
    // collectAsState turns each flow emission into Compose state, so every part of the screen that
    // reads these values recomposes when the view model emits.
    val signUpViewState by signUpViewModel.signUpViewState.collectAsState()
    val userSignUpResponse by signUpViewModel.userSignUpResponse.collectAsState()
    // remember keeps this flag across recompositions but not across configuration changes. One
    // flag drives both the password and confirm-password fields, so the eye icon reveals or hides
    // both at once.
    var passwordVisible by remember { mutableStateOf(false) }

    // The effect runs on first composition and again only when success changes value. A new
    // response with the same success value as the previous one does not rerun it and shows no
    // toast.
    LaunchedEffect(userSignUpResponse.success) {
        // Success is matched only against true and false, so the else branch covers a null success
        // and shows nothing.
        when (userSignUpResponse.success) {
            true -> {
                Toast.makeText(context, userSignUpResponse.message, Toast.LENGTH_LONG).show()

                // Leave the toast visible for a moment before navigating away
                scope.launch { delay(1000).run { onSignUpCompleted() } }
            }

            false -> {
                // The toast text falls back in order. For example, if message is null and error
                // carries the message "timeout", the toast says "timeout". If both are null, it
                // shows the literal "error".
                val message = userSignUpResponse.message
                    ?: userSignUpResponse.error?.message
                    ?: "error"
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }

            else -> {}
        }
    }

    // The outer Box fills the screen, and the Column inside fills it again, so all three children
    // lay out over the full height.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // SpaceAround spreads the header, the notice box and the form evenly down the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's back action and the bottom text link both call onBackToLogin, so either
            // one leaves the screen in the same way.
            SimpleBackButtonHeader(
                title = stringResource(R.string.create_account_text),
                onBackPressed = { onBackToLogin() }
            )
            // RoundedCornerShape(46) with an Int means a 46 percent corner radius, which gives the
            // bordered notice an almost pill-like outline.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .border(1.dp, Color.Yellow, RoundedCornerShape(46))
                    .background(Color(0xFFFFF9C4)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "⚠️ " + stringResource(R.string.create_account_information),
                    modifier = Modifier.padding(8.dp),
                    textAlign = TextAlign.Center,
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }

            // This inner Column centers the form both vertically and horizontally inside 16dp of
            // padding.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(R.string.create_account_text),
                    color = Color.Black,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(32.dp))

                // The email value is read from the state on each recomposition, and the field
                // shows only what the view model has stored.
                val email = signUpViewState.email
                // The border color comes from the view state, so the view model decides how a
                // field is marked. The focused and unfocused indicator colors are transparent, so
                // this border is the only outline the user sees.
                OutlinedTextField(
                    value = email,
                    onValueChange = { str -> signUpViewModel.changeEmail(str) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            signUpViewState.emailBorderColor,
                            RoundedCornerShape(6.dp)
                        ),
                    placeholder = { Text(text = "Email") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = MaterialTheme.colors.onPrimary,
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Gray,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        placeholderColor = Color.Gray
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                val nameAndSurname = signUpViewState.nameAndSurname

                // Each edit is passed to changeUserNameAndSurname. The shown text updates only
                // once that call produces new state.
                OutlinedTextField(
                    value = nameAndSurname,
                    onValueChange = { str ->
                        signUpViewModel.changeUserNameAndSurname(str)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            signUpViewState.nameAndSurnameBorder,
                            RoundedCornerShape(6.dp)
                        ),
                    placeholder = { Text(text = "Name Surname") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = MaterialTheme.colors.onPrimary,
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Gray,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        placeholderColor = Color.Gray
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                val password = signUpViewState.password

                // The password field adds a trailing eye button. When passwordVisible is false,
                // PasswordVisualTransformation masks the text on screen only; the stored value is
                // unchanged.
                OutlinedTextField(
                    value = password,
                    onValueChange = { str ->
                        signUpViewModel.changePasswordText(str)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            signUpViewState.passwordBorderColor,
                            RoundedCornerShape(6.dp)
                        ),
                    placeholder = { Text(text = "Password") },
                    singleLine = true,
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The icon shows Visibility when the text is revealed and
                            // VisibilityOff when it is masked. With a null contentDescription,
                            // accessibility services do not announce the icon.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Default.Visibility else
                                    Icons.Default.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = MaterialTheme.colors.onPrimary,
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Gray,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        placeholderColor = Color.Gray
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                val confirmPassword = signUpViewState.confirmPassword
                // The confirm field sets no keyboardOptions, so it uses the default IME action
                // instead of Next. Its masking follows the same passwordVisible flag as the
                // password field.
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { str ->
                        signUpViewModel.changeConfirmPasswordText(str)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            signUpViewState.confirmPasswordBorderColor,
                            RoundedCornerShape(6.dp)
                        ),
                    placeholder = { Text(text = "Confirm Password") },
                    singleLine = true,

                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = MaterialTheme.colors.onPrimary,
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Gray,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        placeholderColor = Color.Gray
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))


                // The button is enabled only when credentialsIsValid is true and isLoading() is
                // false. While a request is in progress, further taps cannot start another signUp
                // call.
                Button(
                    onClick = { signUpViewModel.signUp() },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    enabled = signUpViewState.credentialsIsValid && !signUpViewState.isLoading(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF1E88E5),
                        disabledBackgroundColor = Color(0xFF1E88E5).copy(alpha = 0.5f)
                    )
                ) {
                    Text(text = "Sign Up")
                }

                Spacer(modifier = Modifier.height(16.dp))
                // This clickable text offers a second route back to login and calls the same
                // callback as the header.
                Text(
                    text = stringResource(R.string.back_to_login),
                    color = Color(0xFF1E88E5),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clickable { onBackToLogin() }
                )
            }
        }
    }
}

/**
 * The preview passes no-op callbacks, so neither a successful sign-up nor a back tap navigates
 * anywhere.
 */
@Preview(showBackground = true)
@Composable
fun SignUpScreenPreview() {
    SignUpScreen(onSignUpCompleted = {}, onBackToLogin = {})
}
