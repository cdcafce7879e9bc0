/*
 * Adds a one-call boolean write to SharedPreferences, committed asynchronously through apply.
 */
@file:JvmName("SharedPreferencesExtentionsKt")

package com.telmera.videoexperience.mavi

import android.content.SharedPreferences

fun SharedPreferences.putBoolean(key: String, data: Boolean) {
    edit().putBoolean(key, data).apply()
}
