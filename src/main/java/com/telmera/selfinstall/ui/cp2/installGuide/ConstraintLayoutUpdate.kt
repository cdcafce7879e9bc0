/*
 * Returns a callback that snapshots the layout's current constraints as a RawConstraintSet. The
 * first snapshot seeds both the start and end portrait states, and later snapshots go to a channel
 * for a consumer to read.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal fun ConstraintLayoutScope.portraitConstraintLayoutUpdate(
    startPortraitConstraintSet: MutableState<RawConstraintSet?>,
    endPortraitConstraintSet: MutableState<RawConstraintSet?>,
    portraitConstraintSetChannel: Channel<RawConstraintSet>
): () -> Unit = {
    val rawConstraintSet = RawConstraintSet(containerObject.clone())
    // The first snapshot seeds both start and end; later snapshots are queued on the channel
    if (startPortraitConstraintSet.value == null || endPortraitConstraintSet.value == null) {
        startPortraitConstraintSet.value = rawConstraintSet
        // End holds the same snapshot object as start, so both begin identical.
        endPortraitConstraintSet.value = startPortraitConstraintSet.value
    } else {
        // trySend does not suspend, so this callback can run outside a coroutine.
        portraitConstraintSetChannel.trySend(rawConstraintSet)
    }
}
