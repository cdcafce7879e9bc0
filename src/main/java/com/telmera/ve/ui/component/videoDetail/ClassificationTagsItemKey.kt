package com.telmera.ve.ui.component.videoDetail

import com.telmera.ve.data.model.videoDetail.TagEventEnum

/**
 * Key for the grid item at an index
 * @param key builds the key from the index and the item
 * @param items items the keys are built for
 */
class ClassificationTagsItemKey(
    private val key: (index: Int, item: TagEventEnum) -> Any,
    private val items: List<TagEventEnum>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; the key must be unique per
     * item for the grid to keep item state across changes.
     */
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
