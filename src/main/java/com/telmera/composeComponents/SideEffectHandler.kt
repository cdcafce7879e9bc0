/*
 * Handles queued side effects one at a time. A change to the queue's head restarts LaunchedEffect,
 * which runs the handler and then acknowledges the entry, exposing the next one.
 */
package com.telmera.composeComponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

fun <T> mutableSideEffectQueue(): MutableSideEffectQueue<T> {
    return MutableSideEffectQueue()
}

@Composable
fun <T> SideEffectHandler(
    sideEffectQueue: SideEffectQueue<T>,
    handler: suspend CoroutineScope.(T) -> Unit
) {
    val sideEffect = sideEffectQueue
        .next()
        .value

    LaunchedEffect(sideEffect) {
        sideEffect?.let {
            handler(it.value)
            // Skipped if the handler is cancelled, so the entry stays at the head.
            sideEffectQueue.onHandled(it)
        }
    }
}
