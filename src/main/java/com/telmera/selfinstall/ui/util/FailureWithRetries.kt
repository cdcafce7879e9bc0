/*
 * Pairs failure details with whether the caller may offer a retry.
 */
package com.telmera.selfinstall.ui.util

data class FailureWithRetries<T>(
    val details: T,
    val canRetry: Boolean
)
