/*
 * Contract for paged loading: loadNextItems fetches the next page, and reset clears the paging
 * position.
 */
package com.telmera.selfinstall.data.util

interface Paginator<Item> {
    suspend fun loadNextItems(searchQuery: String? = null)
    fun reset()
}
