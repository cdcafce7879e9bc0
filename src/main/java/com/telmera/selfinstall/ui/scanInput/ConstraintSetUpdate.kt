/*
 * Snapshots the constraint layout's container each time it is invoked, wrapping it in a
 * RawConstraintSet. The first snapshot seeds both the start and end states, and every later one
 * goes to the channel for a consumer to pick up.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are pushed through the channel
        if (start.value == null || end.value == null) {
            start.value = set
            // End receives the same set as start, so both states begin identical.
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored, so a snapshot the channel
            // refuses is lost.
            channel.trySend(set)
        }
    }
}
