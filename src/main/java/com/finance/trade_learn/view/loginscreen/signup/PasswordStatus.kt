/*
 * Result of checking any one sign-up field: empty, valid or invalid.
 */
package com.finance.trade_learn.view.loginscreen.signup

enum class PasswordStatus{
    Default,
    Success,
    Error
}
