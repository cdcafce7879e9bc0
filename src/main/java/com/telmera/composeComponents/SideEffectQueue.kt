/*
 * Module-internal contract for reading the head and acknowledging it once it is handled.
 */
package com.telmera.composeComponents

import androidx.compose.runtime.State

abstract class SideEffectQueue<T> {
    internal abstract fun next(): State<SideEffect<T>?>
    internal abstract fun onHandled(sideEffect: SideEffect<T>)
}
