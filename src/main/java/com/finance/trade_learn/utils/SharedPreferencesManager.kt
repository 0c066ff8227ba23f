/*
 * Wraps the app's private "trade_learn" preferences file; a missing boolean reads as false and a
 * missing string as null.
 */
package com.finance.trade_learn.utils

import android.content.Context

/** The app's small settings: flags such as hasGift, and the account token. */
class SharedPreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences("trade_learn", Context.MODE_PRIVATE)

    fun getSharedPreferencesBoolen(key: String) = preferences.getBoolean(key, false)

    fun addSharedPreferencesBoolen(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getSharedPreferencesString(key: String): String? = preferences.getString(key, null)

    /**
     * apply writes in the background, and a null value removes the key.
     */
    fun addSharedPreferencesString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
