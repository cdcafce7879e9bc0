/*
 * Turns a span function of scope, index and item into the scope-and-index form a lazy grid
 * expects, reading the item from the captured list.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum

private class ClassificationTagSpan(
    private val span: (LazyGridItemSpanScope, Int, TagEventEnum) -> GridItemSpan,
    private val items: List<TagEventEnum>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        // p2 must be a valid index into items, and the scope p1 is passed on unchanged.
        return span.invoke(p1, p2, items[p2])
    }
}
