/*
 * Holds one queued value, compared by identity rather than contents.
 */
package com.telmera.selfinstall.ui.util

internal class SideEffect<out T>(val value: T)
