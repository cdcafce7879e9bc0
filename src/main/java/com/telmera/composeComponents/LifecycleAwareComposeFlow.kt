/*
 * Collects a StateFlow into Compose State only while the lifecycle owner is at least STARTED. The
 * flow is wrapped with flowWithLifecycle, remembered per flow and owner, and then collected with
 * collectAsState, starting from the StateFlow's current value.
 */
package com.telmera.composeComponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Composable
private fun <T> Flow<T>.rememberFlow(
    owner: LifecycleOwner = LocalLifecycleOwner.current
): Flow<T> =
    remember(this, owner) {
        // Remembering keeps one wrapped flow across recompositions, while a new flow or owner
        // builds a fresh one.
        flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    }

@Composable
private fun <T : R, R> Flow<T>.collectAsStateLifecycleAware(
    initial: R,
    context: CoroutineContext = EmptyCoroutineContext
): State<R> {
    return rememberFlow()
        .collectAsState(initial, context)
}

@Composable
fun <T> StateFlow<T>.collectAsStateLifecycleAware(
    context: CoroutineContext = EmptyCoroutineContext
): State<T> {
    // Seeding with the current value means the State holds real data before collection starts.
    return collectAsStateLifecycleAware(value, context)
}
