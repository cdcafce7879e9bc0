/*
 * Pages comment items for one driver and date range from the repository's getEventActivities call,
 * using the page index as the key. The paging library calls load for each page and getRefreshKey
 * when it reloads around the visible position. Any exception is caught and returned as
 * LoadResult.Error, including the NullPointerException from a null driver ID, a null date or a
 * null response field.
 */
package com.telmera.ve.data.network.driverProfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCommentItem
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCommentList

class PagingCommentsDataSource(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val driverId: String?,
    private val startDateTime: String?,
    private val endDateTime: String?,
) : PagingSource<Int, DriverProfileNetworkCommentItem>() {

    override fun getRefreshKey(state: PagingState<Int, DriverProfileNetworkCommentItem>): Int? {
        // Returns null when there is no anchor. Otherwise it takes the key of the page nearest the
        // anchor: prevKey 2 gives 3, and on page 0, where prevKey is null, nextKey 1 gives 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DriverProfileNetworkCommentItem> {
        return try {

            // The first load has no key, so it starts at page 0; the offset is the page times 10,
            // so page 3 asks for offset 30.
            val position = params.key ?: 0
            val list: DriverProfileNetworkCommentList? =
                driverProfileNetworkRepository.getEventActivities(
                    driverId = this.driverId!!,
                    startDateTime = startDateTime!!,
                    endDateTime = endDateTime!!,
                    offset = position * 10
                )


            // There is no previous key only on page 0. A next key is offered whenever totalItems
            // is at least limit.
            LoadResult.Page(
                data = list!!.data,
                prevKey = if (position == 0) null else position - 1,
                nextKey = if (list.totalItems!! >= list.limit!!) position + 1 else null
            )

        } catch (exception: Exception) {
            // The error is logged and returned, so the pager shows an error state rather than
            // rethrowing.
            exception.printStackTrace()
            LoadResult.Error(exception)
        }
    }
}
