/*
 * Adapts a span lambda that takes an index and an item into the (scope, index) form a lazy grid
 * calls.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.telmera.ve.data.model.videoDetail.TagEventEnum

/**
 * Span of the grid item at an index.
 */
class ClassificationTagsItemSpan(
    private val span: LazyGridItemSpanScope.(index: Int, item: TagEventEnum) -> GridItemSpan,
    private val items: List<TagEventEnum>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Runs span with scope as its receiver; an index outside items throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        scope.span(index, items[index])
}
