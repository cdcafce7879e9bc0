package com.telmera.ve.ui.component.videoDetail

import com.telmera.ve.data.model.videoDetail.TagEventEnum

/**
 * Get content type for an item at an index.
 */
class ClassificationTagsContentType(
    private val items: List<TagEventEnum>
) : (Int) -> Any? {
    /**
     * Always returns null, so every item shares one content type; the lookup still throws for an
     * out-of-range index.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
