/*
 * Takes a copy of the current ConstraintLayout container as a RawConstraintSet. The copy goes
 * either into the two shared start and end states or into a channel for a consumer elsewhere.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    // The first snapshot seeds both states; later snapshots are sent through the channel.
    override fun invoke() {
        // Seeding runs when either state is null, so clearing only one of them starts seeding
        // again.
        when (start.value == null || end.value == null) {
            true -> {
                start.value = RawConstraintSet(
                    scope.containerObject.clone()
                )
                // Both states hold the same snapshot instance at this point.
                end.value = start.value
            }

            // trySend never suspends; if the channel cannot accept the element, the snapshot is
            // dropped and the result is ignored.
            false -> channel.trySend(
                element = RawConstraintSet(
                    scope.containerObject.clone()
                )
            )
        }
    }
}
