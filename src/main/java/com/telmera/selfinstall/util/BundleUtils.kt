/*
 * Typed readers for Parcelable and Serializable extras. They use the class-checked getters on API
 * 33 (TIRAMISU) and later, and the deprecated untyped getters on older versions. The Intent
 * variants return null when the intent has no extras.
 */
package com.telmera.selfinstall.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.getParcel(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

inline fun <reified T : Parcelable> Intent.getParcel(key: String): T? {
    return extras?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getParcelable(key)
        }
    }
}

inline fun <reified T : Serializable> Bundle.getSerialized(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // Because T is reified, as? T really checks the type, and a value of another type gives
        // null instead of an exception.
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }

inline fun <reified T : Serializable> Intent.getSerialized(key: String): T? =
    extras?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getSerializable(key) as? T
        }
    }
