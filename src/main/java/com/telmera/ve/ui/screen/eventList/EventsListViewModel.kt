/*
 * Backs an event list screen with an "all" tab and a "starred" tab, each a paged flow of events
 * built from an EventQueryRequest. onEvent is the single entry point: a screen launch rebuilds
 * both pagers when the query has changed, a star toggle updates the UI first and then calls the
 * network, rolling back on failure, and a permission request is passed on only for non-Driver
 * hosts. The exposed state mirrors _state, with flags read from preferences and the authorization
 * provider added on each emission.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.eventList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.videoDetail.EventGenerationTypeEnum
import com.telmera.ve.data.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.data.network.eventList.EventListDataSourceFactory
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.download.DownloadUseCase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventsListViewModel(
    private val triggerTagTypesPreferencesHelper: TriggerTagTypesPreferencesHelper,
    internal val videoNetworkDataSource: IVideoNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val authorizationProvider: IVideoAuthorizationProvider
) : ViewModel() {

    /**
     * Pages of 20 events; with placeholders off, the list holds only items that have actually
     * loaded.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 20,
        enablePlaceholders = false
    )
    /**
     * Both tab flows start empty and are replaced by the init pager methods, so a collector must
     * read the property again after a launch to see the new pager.
     */
    var eventsForAllTab: Flow<PagingData<Event>> = flowOf()
    var eventsForStarredTab: Flow<PagingData<Event>> = flowOf()

    /**
     * Last applied query, compared by equality in initListsForView so that repeating the same
     * request keeps the existing cached pagers.
     */
    internal var eventQueryRequestAll: EventQueryRequest? = null
    /**
     * Assigned before the Pager is built; the pagingSourceFactory lambda reads this field each
     * time it runs, so every invalidation creates a source from the current factory.
     */
    private lateinit var eventListDataSourceFactory: EventListDataSourceFactory

    /**
     * Same filters as the all-tab query, with starred forced to true.
     */
    internal var eventQueryRequestStarred: EventQueryRequest? = null
    private lateinit var starredEventListDataSourceFactory: EventListDataSourceFactory

    /**
     * Cancelled on each launch, so only the most recent initialisation can run to completion.
     */
    private var refreshListsJob: Job? = null
    internal val _state: MutableStateFlow<EventListState> = MutableStateFlow(
        EventListState()
    )

    /**
     * The preference values are read inside mapLatest, so they are refreshed only when _state
     * emits, not when the preferences alone change. WhileSubscribed(5000) keeps the upstream alive
     * for 5 seconds after the last collector leaves, and subscribers see a default EventListState
     * until the first mapping runs.
     */
    val state: StateFlow<EventListState> =
        _state.mapLatest {
            val tagEvents = triggerTagTypesPreferencesHelper.getTriggerTagTypes().map {
                it.tagEventEnum
            }
            val audioRecordingEnabled = userPreferencesHelper.getAudioRecordingEnabled()
            // vodEnabled is true if any stored generation type id equals the VOD id.
            val vodGenerationType = userPreferencesHelper.getGenerationTypes()
                .any { generationType ->
                    generationType == EventGenerationTypeEnum.VOD.id
                }
            // Coaching is enabled whenever any coaching level is stored.
            val isScorecardAvailable = userPreferencesHelper.getCoachingLevel() != null

            it.copy(
                audioEnabled = audioRecordingEnabled,
                vodEnabled = vodGenerationType,
                coachingEnabled = isScorecardAvailable,
                currentUsableTagForSubscription = tagEvents,
                userType = authorizationProvider.hostType
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            EventListState()
        )

    fun onEvent(event: EventListEvent) {
        when (event) {
            is EventListEvent.OnScreenLaunch -> initListsForView(event.eventQueryRequest)
            is EventListEvent.OnStarredSelected -> starredSelected(
                event.event,
                event.changeStarred,
                event.onSuccess,
                event.onError
            )
            is EventListEvent.OnShowPermissions -> {
                // For the Driver host type nothing is shown, and onAllPermissionsGranted is never
                // called.
                if (authorizationProvider.hostType != VideoHostTypeEnum.Driver) {
                    DownloadUseCase.showPermissions(
                        event.multiplePermissionsState,
                        event.onAllPermissionsGranted
                    )
                }
            }
        }
    }

    private fun initListsForView(eventQueryRequest: EventQueryRequest) {
        refreshListsJob?.cancel()
        refreshListsJob = viewModelScope.launch {
            // An equal request causes no state update and no new pagers, so scroll position and
            // cached pages survive a repeated launch.
            if (eventQueryRequest != eventQueryRequestAll) {
                _state.update { it.copy(isFiltered = eventQueryRequest.isFiltered) }
                eventQueryRequestAll = eventQueryRequest
                eventQueryRequestStarred = eventQueryRequest.copy(starred = true)

                // checkNotNull only asserts; both fields were assigned just above.
                initAllEventsPager(checkNotNull(eventQueryRequestAll))
                initStarredEventsPager(checkNotNull(eventQueryRequestStarred))
            }
        }
    }

    internal fun initAllEventsPager(eventQueryRequestAll: EventQueryRequest) {
        eventListDataSourceFactory = EventListDataSourceFactory(eventQueryRequestAll)
        eventsForAllTab = Pager(
            config = pagingConfig,
            pagingSourceFactory = { eventListDataSourceFactory.create() }
        ).flow.cachedIn(viewModelScope)
    }

    internal fun initStarredEventsPager(eventQueryRequestStarred: EventQueryRequest) {
        starredEventListDataSourceFactory = EventListDataSourceFactory(
            eventQueryRequestStarred
        )
        eventsForStarredTab = Pager(
            config = pagingConfig,
            pagingSourceFactory = { starredEventListDataSourceFactory.create() }
        ).flow.cachedIn(viewModelScope)
    }

    internal fun starredSelected(
        event: Event,
        changeStarred: (Boolean) -> Unit,
        onSuccess: (Boolean) -> Unit,
        onError: ((() -> Unit) -> Unit)
    ) {
        // Runs on the io dispatcher, so every callback below is invoked from that dispatcher.
        viewModelScope.launch(dispatcherProvider.io) {
            if (event.starred) {
                // Optimistic update: the UI shows the new starred value before the request and is
                // reverted if the result is null.
                changeStarred(false)
                val deleteStarred = videoNetworkDataSource
                    .deleteEventStarredRequest(event.key.orEmpty())
                if (deleteStarred != null) {
                    onSuccess(false)
                } else {
                    changeStarred(true)
                    // onError receives a retry action that reruns the toggle with the original
                    // event; because event.starred is unchanged, the retry attempts the same
                    // direction.
                    onError { starredSelected(event, changeStarred, onSuccess, onError) }
                }
            } else {
                // Produces the current time as a four-digit year, month, day, hours, minutes,
                // seconds and milliseconds, followed by a literal Z.
                val formatter =
                    SimpleDateFormat(
                        "yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'",
                        Locale.US
                    )
                // Without UTC here, the literal Z would label device-local time.
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val currentDateTime = formatter.format(Date())

                changeStarred(true)

                val postStarred = videoNetworkDataSource.postEventStarredRequest(
                    eventKey = event.key.orEmpty(),
                    TimeUtcRequest(
                        timeUtc = currentDateTime
                    )
                )
                // A non-null response counts as success; null triggers the same rollback-and-retry
                // path as unstarring.
                if (postStarred != null) {
                    onSuccess(true)
                } else {
                    changeStarred(false)
                    onError { starredSelected(event, changeStarred, onSuccess, onError) }
                }
            }
        }
    }
}
