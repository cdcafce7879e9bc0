/*
 * Loads pages one at a time: loadNextItems requests the page at currentOffset, passes it to
 * onSuccess, then advances the offset with getNextOffset.
 */
package com.telmera.selfinstall.data.util

class DefaultPaginator<Item>(
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextPage: Int, searchQuery: String?) -> List<Item>,
    private val getNextOffset: (List<Item>) -> Int,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: (items: List<Item>, newOffset: Int) -> Unit
) : Paginator<Item> {

    internal var currentOffset = 0
        private set

    private var isMakingRequest = false

    override suspend fun loadNextItems(searchQuery: String?) {
        // A call made while a request is in flight returns at once and loads nothing.
        if (isMakingRequest) {
            return
        }
        isMakingRequest = true
        onLoadUpdated(true)
        val result = kotlin.runCatching {
            onRequest(currentOffset, searchQuery)
        }

        result.onFailure {
            onError(it)
        }

        isMakingRequest = false

        // A failed request is reported as an empty page
        onSuccess(result.getOrElse { emptyList() }, currentOffset)
        // After a failure, getNextOffset receives an empty list, so the next offset depends on how
        // it handles that case.
        currentOffset = getNextOffset(result.getOrElse { emptyList() })
        onLoadUpdated(false)
    }

    override fun reset() {
        currentOffset = 0
    }
}
