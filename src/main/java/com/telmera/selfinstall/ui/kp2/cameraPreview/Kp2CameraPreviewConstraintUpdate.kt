package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Takes a snapshot of the current constraint set: the first snapshot seeds
 * both start and end, later ones are sent through the channel.
 */
class Kp2CameraPreviewConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The container is cloned so later layout edits don't change a snapshot already taken.
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend doesn't suspend; a full or closed channel drops the snapshot silently.
            channel.trySend(snapshot)
        } else {
            start.value = snapshot
            // Both point at the same snapshot, so the first transition starts and ends in one
            // layout.
            end.value = start.value
        }
    }
}
