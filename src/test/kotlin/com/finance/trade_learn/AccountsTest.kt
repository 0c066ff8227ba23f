/*
 * Robolectric tests of accounts and trading against the local test servers: sign-up, login, a
 * password reset by mailed code, and a trade by a logged-in user. The helpers drive
 * SignUpViewModel and LoginViewModel the way the screens do and poll until an answer arrives.
 * BaseViewModel's user info is shared, so the @After method logs out after each test. Each test
 * signs up its own email, since a second sign-up with a taken one is refused.
 */
package com.finance.trade_learn

import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.models.Balance
import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import com.finance.trade_learn.utils.SharedPreferencesManager
import com.finance.trade_learn.view.loginscreen.signup.PasswordStatus
import com.finance.trade_learn.view.loginscreen.signup.SignUpViewState
import com.finance.trade_learn.viewModel.LoginViewModel
import com.finance.trade_learn.viewModel.SignUpViewModel
import com.finance.trade_learn.viewModel.TvViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AccountsServer

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    init {
        TestServers.start()
    }

    private val preferences = SharedPreferencesManager(app())

    /**
     * Resets the shared user info so that a logged-in test does not carry over into the next one.
     */
    @After
    fun logOut() = await { BaseViewModel.loadUserInfo(null) }

    /**
     * Returns true when the service accepts the sign-up and false when it refuses it, for example
     * for a taken email.
     */
    private fun signUp(email: String, password: String = "secret1"): Boolean? {
        val viewModel = SignUpViewModel()
        viewModel.changeEmail(email)
        viewModel.changeUserNameAndSurname("Ada Lovelace")
        viewModel.changePasswordText(password)
        viewModel.changeConfirmPasswordText(password)
        viewModel.signUp()
        waitUntil { viewModel.userSignUpResponse.value.success != null }
        return viewModel.userSignUpResponse.value.success
    }

    /** Logs in; the token kept, or null with the view model's message. */
    private fun logIn(email: String, password: String): Pair<String?, String?> {
        // The token is cleared first, so a failed login returns null rather than an earlier token.
        preferences.addSharedPreferencesString("token", null)
        val viewModel = LoginViewModel(preferences)
        viewModel.changeEmail(email)
        viewModel.changePassword(password)
        var done = false
        viewModel.login { done = true }
        // Stops on either the callback or a message, so the pair reads (token, null) on success
        // and (null, message) on refusal.
        waitUntil { done || viewModel.message.value != null }
        return preferences.getSharedPreferencesString("token") to viewModel.message.value
    }

    @Test
    fun signUpFieldsFollowTheirRules() {
        assertEquals(PasswordStatus.Default, SignUpViewState().emailStatus)
        assertFalse(SignUpViewState().credentialsIsValid)
        // The fields are positional: email, name and surname, password and confirmation. The
        // six-letter "secret" passes, while the five-letter "secre" fails the password rule.
        val valid = SignUpViewState("ada@example.com", "Ada", "secret", "secret")
        assertTrue(valid.credentialsIsValid)
        assertEquals(PasswordStatus.Error, valid.copy(email = "ada@").emailStatus)
        assertEquals(PasswordStatus.Error, valid.copy(nameAndSurname = "  ").nameAndSurnameStatus)
        assertEquals(PasswordStatus.Error, valid.copy(password = "secre", confirmPassword = "secre").passwordStatus)
        assertEquals(PasswordStatus.Error, valid.copy(confirmPassword = "secret!").confirmPasswordStatus)
        assertFalse(valid.copy(confirmPassword = "secret!").credentialsIsValid)
    }

    @Test
    fun aTakenEmailIsRefused() {
        assertEquals(true, signUp("taken@example.com"))
        assertEquals(false, signUp("taken@example.com"))
    }

    @Test
    fun logsInWithTheRightPasswordOnly() {
        signUp("login@example.com")
        assertEquals(null to "Wrong e-mail or password", logIn("login@example.com", "wrong1"))
        val (token, message) = logIn("login@example.com", "secret1")
        assertNull(message)
        // Login only stores the token; loading the user info with it is what sets isLogin and the
        // balances, and a new account starts with 1000 tether.
        await { BaseViewModel.loadUserInfo(token) }
        assertEquals(true, BaseViewModel.isLogin.value)
        assertEquals(listOf(Balance("tether", 1000.0)), BaseViewModel.userInfo.value.data!!.balances)
    }

    @Test
    fun aMailedCodeResetsThePassword() {
        signUp("reset@example.com")
        val viewModel = LoginViewModel(preferences)
        var sent = false
        viewModel.forgotPassword("reset@example.com") { sent = true }
        waitUntil { sent }
        // The mail's first field is the address, and lastCode holds the code from the latest mail.
        assertEquals("reset@example.com", AccountsServer.MAILS.last()[0])
        viewModel.resetPassword("reset@example.com", "wrong", "newpass1") {}
        waitUntil { viewModel.message.value != null }
        assertEquals("Wrong code", viewModel.message.value)
        var reset = false
        viewModel.resetPassword("reset@example.com", AccountsServer.lastCode, "newpass1") { reset = true }
        waitUntil { reset }
        // After the reset the old password is refused and the new one is accepted.
        assertEquals("Wrong e-mail or password", logIn("reset@example.com", "secret1").second)
        assertNull(logIn("reset@example.com", "newpass1").second)
    }

    @Test
    fun aLoggedInTradeChangesTheAccountNotTheLocalWallet() {
        signUp("trader@example.com")
        await { BaseViewModel.loadUserInfo(logIn("trader@example.com", "secret1").first) }
        // Uses a real repository on the test database.
        val viewModel = TvViewModel(CoinDetailRepositoryImp(dao()))
        viewModel.setSelectedCoinDetails("bitcoin")
        waitUntil { viewModel.tradePageUiState.value.data.currentPrice > 0 }
        val state = viewModel.tradePageUiState.value
        // Buying 0.01 bitcoin at 64250.5 costs 642.505, which is within the 1000 balance, so
        // buying is enabled.
        viewModel.changeViewState(state.copy(data = state.data.copy(transactionAmount = 0.01, balance = 1000.0)))
        viewModel.clickedBuy()
        waitUntil { viewModel.tradePageUiState.value.data.transactionAmount == 0.0 }
        assertEquals(
            listOf(Balance("tether", 1000.0 - 642.505), Balance("bitcoin", 0.01)),
            BaseViewModel.userInfo.value.data!!.balances
        )
        assertEquals(357.495, viewModel.tradePageUiState.value.data.balance, 1e-9)
        // The trade went to the account, so the local wallet stays empty.
        assertEquals(emptyList<Any>(), runBlocking { dao().getAllCoins() })
    }
}
