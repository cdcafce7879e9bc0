/*
 * Snapshots the constraint layout scope's container into a new RawConstraintSet on each
 * invocation, sharing two mutable states and a channel with its caller. Once both states hold a
 * set, later snapshots go only to the channel.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : (() -> Unit) {
    override fun invoke() {
        val nextSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends; its result is ignored, so a full or closed channel loses
            // this snapshot.
            channel.trySend(nextSet)
        } else {
            start.value = nextSet
            // Both states then reference the same set object.
            end.value = start.value
        }
    }
}
