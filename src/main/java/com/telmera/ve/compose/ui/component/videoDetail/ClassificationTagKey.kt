/*
 * Turns a key function of index and item into a lookup by index alone, reading the item from the
 * captured list.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum

private class ClassificationTagKey(
    private val key: (Int, TagEventEnum) -> Any,
    private val items: List<TagEventEnum>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        // For index 2 this calls key(2, items[2]).
        return key.invoke(p1, items[p1])
    }
}
