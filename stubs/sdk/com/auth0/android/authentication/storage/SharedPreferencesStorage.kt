// Stand-in for com.auth0.android.authentication.storage.SharedPreferencesStorage (Auth0.Android v3): Storage in the
// app's "com.auth0.authentication.storage" shared preferences.
package com.auth0.android.authentication.storage

import android.content.Context

class SharedPreferencesStorage(context: Context) : Storage {
    private val preferences = context.getSharedPreferences("com.auth0.authentication.storage", Context.MODE_PRIVATE)

    override fun store(name: String, value: String?) {
        preferences.edit().putString(name, value).apply()
    }

    override fun retrieveString(name: String): String? = preferences.getString(name, null)

    override fun remove(name: String) {
        preferences.edit().remove(name).apply()
    }
}
