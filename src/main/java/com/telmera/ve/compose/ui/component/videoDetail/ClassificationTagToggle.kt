/*
 * Checkbox change handler for one tag that ignores the new checked value p1. It reports the item
 * and whether the captured selected list contains it.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum

private class ClassificationTagToggle(
    private val onSelectedChange: (TagEventEnum, Boolean) -> Unit,
    private val item: TagEventEnum,
    private val selected: List<TagEventEnum>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onSelectedChange.invoke(item, selected.contains(item))
    }
}
