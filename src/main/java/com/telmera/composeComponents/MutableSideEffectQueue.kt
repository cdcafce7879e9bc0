/*
 * Keeps pushed side effects in arrival order and exposes the oldest one as Compose State. Both
 * push and onHandled refresh that State, so observers always see the current head.
 */
package com.telmera.composeComponents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class MutableSideEffectQueue<T> : SideEffectQueue<T>() {

    private val sideEffects: MutableList<SideEffect<T>> = mutableListOf()
    private val nextSideEffectAsState: MutableState<SideEffect<T>?> = mutableStateOf(null)

    fun push(e: T) {
        sideEffects.add(SideEffect(e))
        onSideEffectsChanged()
    }

    override fun next(): State<SideEffect<T>?> = nextSideEffectAsState

    override fun onHandled(sideEffect: SideEffect<T>) {
        // Matches by identity, so only the handled entry is removed.
        sideEffects.remove(sideEffect)
        onSideEffectsChanged()
    }

    private fun onSideEffectsChanged() {
        // An empty list yields null, which means there is nothing to handle.
        nextSideEffectAsState.value = sideEffects.firstOrNull()
    }
}
