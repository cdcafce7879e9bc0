/*
 * Maps a tap on the speed graph to the index of the rectangle whose horizontal span contains it,
 * and writes that index into the shared label state.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import com.telmera.ve.compose.domain.videoDetail.model.RectPoint

internal class SpeedGraphTapHandler(
    private val listOfRectPoint: SnapshotStateList<RectPoint>,
    private val visibleLabel: MutableState<Int?>
) : (Offset) -> Unit {

    override fun invoke(tapOffset: Offset) {
        // Both bounds are exclusive, so a tap exactly on startX or endX matches nothing, and if
        // spans overlap the first one wins.
        val foundIndex = listOfRectPoint.indexOfFirst {
            tapOffset.x > it.startX && tapOffset.x < it.endX
        }

        // A miss clears the label to null; for example, x=5 with spans 0–4 and 6–9 matches
        // neither.
        if (foundIndex != -1) {
            visibleLabel.value = foundIndex
        } else if (listOfRectPoint.isNotEmpty()) {
            // An empty list leaves the current label untouched
            visibleLabel.value = null
        }
    }
}
