package com.telmera.composeComponents

/**
 * A data class, so two wrappers of equal values compare equal.
 */
data class SideEffect<T>(val value: T)
