/*
 * Keeps two paged event lists for one screen and stars or unstars single events over the network.
 * One list shows all events and the other shows only starred events, and both come from the same
 * query request. Call initListsForView first: until it runs, eventsForAllTab and
 * eventsForStarredTab stay null. starredSelected updates the caller's star state before the
 * request and reverts it if the response is null. It reports the outcome through Compose state
 * flags and keeps a retry lambda for the last call.
 */
package com.telmera.ve.compose.ui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.model.Event
import com.telmera.ve.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.network.eventList.EventListDataSourceFactory
import com.telmera.ve.network.eventList.model.EventQueryRequest
import com.telmera.ve.sharedPreferences.TriggerTagTypesPreferencesHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventsListViewModel(
    private val triggerTagTypesPreferencesHelper: TriggerTagTypesPreferencesHelper,
    private val videoNetworkDataSource: IVideoNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private lateinit var eventListDataSourceFactory: EventListDataSourceFactory
    var eventsForAllTab: Flow<PagingData<Event>>? = null
    private lateinit var starredEventListDataSourceFactory: EventListDataSourceFactory
    var eventsForStarredTab: Flow<PagingData<Event>>? = null
    /**
     * Both pagers share this config: 30 items per page and no placeholders.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 30,
        enablePlaceholders = false
    )

    /**
     * initListsForView replaces this with a new list, built from the stored trigger tag types,
     * each time it accepts a new request.
     */
    var currentUsableTagForSubscription = mutableStateListOf<TagEventEnum>()
    private var eventQueryRequestAll: EventQueryRequest? = null
    private var eventQueryRequestStarred: EventQueryRequest? = null

    fun initListsForView(eventQueryRequest: EventQueryRequest) {
        // If the request equals the last one, the method returns early, so the existing cached
        // flows and their loaded pages are kept.
        if (eventQueryRequest == eventQueryRequestAll) {
            return
        }

        eventQueryRequestAll = eventQueryRequest
        // The starred query is the same request with only starred set to true.
        eventQueryRequestStarred = eventQueryRequest.copy(starred = true)
        val triggerTagTypes = triggerTagTypesPreferencesHelper.getTriggerTagTypes()
        currentUsableTagForSubscription = triggerTagTypes
            .map { it.tagEventEnum }
            .toMutableStateList()

        initAllEventsPager(checkNotNull(eventQueryRequestAll))
        initAllEventsStarredPager(checkNotNull(eventQueryRequestStarred))

    }

    private fun initAllEventsPager(eventQueryRequest: EventQueryRequest) {
        eventListDataSourceFactory = EventListDataSourceFactory(eventQueryRequest)
        // The lambda reads the field on every call, so each refresh creates a new paging source
        // from the current factory. cachedIn shares the loaded pages among collectors for the life
        // of viewModelScope.
        eventsForAllTab = Pager(
            config = pagingConfig,
            pagingSourceFactory = { eventListDataSourceFactory.create() }
        ).flow.cachedIn(viewModelScope)
    }

    private fun initAllEventsStarredPager(eventQueryRequest: EventQueryRequest) {
        starredEventListDataSourceFactory = EventListDataSourceFactory(eventQueryRequest)
        eventsForStarredTab = Pager(
            config = pagingConfig,
            pagingSourceFactory = { starredEventListDataSourceFactory.create() }
        ).flow.cachedIn(viewModelScope)
    }

    //region API call to star/unstar
    var starredApiError by mutableStateOf(false)
        private set
    var starredApiSuccess by mutableStateOf(false)
        private set
    var showStarredPositiveMessage by mutableStateOf(false)
        private set
    var onRetryStarred: () -> Unit = {}
        private set

    /**
     * The direction depends on event.starred as it was passed in. changeStarred(false) means
     * unstarring and changeStarred(true) means starring.
     */
    fun starredSelected(event: Event, changeStarred: (Boolean) -> Unit) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The retry lambda is set before the request, so a retry repeats the same event and
            // callback.
            onRetryStarred = { starredSelected(event, changeStarred) }
            starredApiError = false
            if (event.starred) {
                changeStarred(false)
                val deleteResponse =
                    videoNetworkDataSource.deleteEventStarredRequest(event.key)

                if (deleteResponse != null) {
                    // This nested launch runs on viewModelScope's default dispatcher. It shows the
                    // success flag for 2000 ms without holding the io coroutine.
                    viewModelScope.launch {
                        // A false value selects the unstar wording for the success message.
                        showStarredPositiveMessage = false
                        starredApiSuccess = true
                        delay(2000)
                        starredApiSuccess = false
                    }
                } else {
                    // A null response undoes the change made before the request and raises the
                    // error flag.
                    changeStarred(true)
                    starredApiError = true
                }

            } else {
                // Timestamp sent with the star request, in UTC
                val timeZoneUTC: TimeZone = TimeZone.getTimeZone("UTC")
                // Produces a UTC timestamp to the second with no zone suffix. A new formatter is
                // built on each call.
                val simpleDateFormat = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss", Locale.US)
                simpleDateFormat.timeZone = timeZoneUTC
                val currentDate = simpleDateFormat.format(Date())
                changeStarred(true)
                val postResponse = videoNetworkDataSource.postEventStarredRequest(
                    key = event.key,
                    body = TimeUtcRequest(currentDate)
                )
                if (postResponse != null) {
                    viewModelScope.launch {
                        // A true value selects the positive (starred) wording for the success
                        // message.
                        showStarredPositiveMessage = true
                        starredApiSuccess = true
                        delay(2000)
                        starredApiSuccess = false
                    }
                } else {
                    // Undoes the change made by changeStarred(true) when the post returns null.
                    changeStarred(false)
                    starredApiError = true
                }
            }
        }
    }
    //endregion
}
