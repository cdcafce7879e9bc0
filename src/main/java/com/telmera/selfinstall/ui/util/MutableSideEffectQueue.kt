/*
 * Keeps pushed side effects in first-in, first-out order and exposes the oldest as Compose State.
 * Both push and onHandled refresh that State, so the next effect appears only after the current
 * one is reported handled.
 */
package com.telmera.selfinstall.ui.util

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class MutableSideEffectQueue<T> : SideEffectQueue<T>() {

    private val sideEffects = mutableListOf<SideEffect<T>>()
    private val nextSideEffectAsState = mutableStateOf<SideEffect<T>?>(null)

    fun push(e: T) {
        sideEffects.add(SideEffect(e))
        onSideEffectsChanged()
    }

    override fun next(): State<SideEffect<T>?> = nextSideEffectAsState

    override fun onHandled(sideEffect: SideEffect<T>) {
        sideEffects.remove(sideEffect)
        onSideEffectsChanged()
    }

    private fun onSideEffectsChanged() {
        nextSideEffectAsState.value = sideEffects.firstOrNull()
    }
}
