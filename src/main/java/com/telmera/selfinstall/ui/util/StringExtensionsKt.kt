/*
 * Uppercases a leading lowercase letter using the default locale's title case; e.g. "abc" becomes
 * "Abc".
 */
@file:JvmName("StringExtensionsKt")

package com.telmera.selfinstall.ui.util

import java.util.Locale

fun String.capitaliseFirstChar(): String {
    return if (isNotEmpty()) {
        replaceFirstChar { char ->
            if (char.isLowerCase()) {
                char.titlecase(Locale.getDefault())
            } else {
                char.toString()
            }
        }
    } else this
}
