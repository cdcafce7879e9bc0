package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum

// Removes the tag when it is currently selected, otherwise adds it.
class FeedbackLoopEventsTagToggle(
    private val selected: SnapshotStateList<TagEventEnum>
) : (TagEventEnum, Boolean) -> Unit {
    /**
     * The flag is the tag's state before the tap, so true means deselect; the list itself is not
     * checked first.
     */
    override fun invoke(tag: TagEventEnum, isSelected: Boolean) {
        if(isSelected) {
            // Removes only the first matching entry; a tag absent from the list leaves it
            // unchanged.
            selected.remove(tag)
        } else {
            // Adds even if already present, so a stale flag can leave duplicates.
            selected.add(tag)
        }
    }
}
