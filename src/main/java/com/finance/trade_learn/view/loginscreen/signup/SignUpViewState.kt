package com.finance.trade_learn.view.loginscreen.signup

import android.util.Patterns

/**
 * matches() tests the whole string, so leading or trailing spaces fail.
 */
fun isValidEmail(email: String): Boolean{
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
