/*
 * Content-type lookup for lazy items by index that always returns null.
 */
package com.telmera.ve.compose.ui.component.videoDetail

private class ClassificationTagContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // An out-of-range index still throws here even though the element is discarded.
        items[p1]
        // Items carry no content type.
        return null
    }
}
