package com.telmera.composeComponents

/**
 * A plain class, so each push is its own entry even when equal values repeat.
 */
class SideEffect<T>(val value: T)
