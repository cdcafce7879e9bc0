/*
 * Click handler bound to one tag that passes the item and whether the selected list captured at
 * construction contains it to onSelectedChange.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum

private class ClassificationTagClick(
    private val onSelectedChange: (TagEventEnum, Boolean) -> Unit,
    private val item: TagEventEnum,
    private val selected: List<TagEventEnum>
) : () -> Unit {
    override fun invoke() {
        onSelectedChange.invoke(item, selected.contains(item))
    }
}
