/*
 * Runs each queued side effect in a coroutine and reports it handled once its handler returns.
 */
@file:JvmName("SideEffectKt")

package com.telmera.selfinstall.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a new [MutableSideEffectQueue]
 */
fun <T> mutableSideEffectQueue(): MutableSideEffectQueue<T> = MutableSideEffectQueue()

/**
 * Used to process side effects
 */
@Composable
fun <T> SideEffectHandler(
    sideEffectQueue: SideEffectQueue<T>,
    handler: suspend CoroutineScope.(T) -> Unit
) {
    val sideEffect = sideEffectQueue.next().value
    // Restarts only when a new entry arrives; null means nothing is pending.
    LaunchedEffect(key1 = sideEffect) {
        sideEffect?.let {
            handler(it.value)
            sideEffectQueue.onHandled(it)
        }
    }
}
