/*
 * Queue contract: observe the pending entry, then acknowledge it once handled.
 */
package com.telmera.selfinstall.ui.util

import androidx.compose.runtime.State

sealed class SideEffectQueue<T> {
    internal abstract fun next(): State<SideEffect<T>?>
    internal abstract fun onHandled(sideEffect: SideEffect<T>)
}
