/*
 * Holds the editable state of an event filter screen and turns it into an EventQueryRequest. A
 * launch event seeds the state from stored user preferences and from the incoming request.
 * Selection and date events then edit the lists and calendars in _state, and the public state flow
 * adds the apply-button flag on each emission. applyFilters writes the selections back into the
 * given request and logs an analytics event. buttonApplyIsEnabled runs the same conversion on a
 * copy and reports whether the result differs. Each date bound is kept as a calendar plus a
 * display string, and a null string means that bound is not chosen.
 */
package com.telmera.ve.ui.screen.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmera.ve.R
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.videoDetail.EventGenerationTypeEnum
import com.telmera.ve.data.model.videoDetail.ViewedStatus
import com.telmera.ve.data.network.eventList.EventQueryRequestHelper
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.access.IVideoAuthorizationProvider
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils.generateLocalCalendarFromUtcAPIString
import com.telmera.ve.domain.utils.DateTimeStringUtils.generateTimeStampForTheFuture
import com.telmera.ve.domain.utils.DateTimeStringUtils.generateUTCTimestampFromLocalCalendar
import com.telmera.ve.domain.utils.DateTimeStringUtils.getDateSelectedString

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The preferences helper and the authorization provider are read only while the state is being
 * seeded, so later preference changes take effect only after a launch or reset event.
 */
class FiltersViewModel(
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider,
    private val authorizationProvider: IVideoAuthorizationProvider
) : ViewModel() {
    /**
     * Single source of truth that every event handler writes to; state below is only a derived,
     * read-only view of it.
     */
    private val _state = MutableStateFlow(FiltersState())

    /**
     * buttonApplyEnabled is recomputed on every emission rather than stored, so it always reflects the
     * current selections. Updates collected while no subscriber is active for over five seconds
     * are only seen once collection restarts.
     */
    val state: StateFlow<FiltersState> = _state.map { state ->
        state.copy(
            buttonApplyEnabled = buttonApplyIsEnabled(state.eventQueryRequest)
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FiltersState()
    )

    /**
     * Date events and list events change _state synchronously on the caller's thread, while launch
     * and reset do their preference reads in a coroutine, so their result arrives later.
     */
    fun onEvent(event: FiltersEvent) {
        when (event) {
            is FiltersEvent.OnScreenLaunch -> {
                viewModelScope.launch(dispatcherProvider.io) {
                    // Runs off the main thread because it performs several preference reads before
                    // it touches the state.
                    performOnScreenStart(event.eventQueryRequest)
                }
            }
            is FiltersEvent.OnSetFromDate -> {
                setFromDate(event.selectedTimeUTCInMillis)
            }
            is FiltersEvent.OnSetToDate -> {
                setToDate(event.selectedTimeUTCInMillis)
            }
            FiltersEvent.OnResetFromDate -> {
                resetFromDate()
            }
            FiltersEvent.OnResetToDate -> {
                resetToDate()
            }
            FiltersEvent.OnResetFilters -> {
                viewModelScope.launch(dispatcherProvider.default) {
                    // Reseeds from the request stored at launch, so every selection and date
                    // change made since then is discarded.
                    performOnScreenStart(eventQueryRequest = _state.value.eventQueryRequest)
                }
            }

            is FiltersEvent.OnAddClassificationsSelected -> {
                // update may run this lambda more than once under contention, so the list is
                // copied each time rather than mutated in place; the previous state's list stays
                // unchanged.
                _state.update {
                    val classifications = it.selectedClassifications.toMutableList()
                    // add does not check for an existing entry, so adding the same item twice
                    // leaves a duplicate, and a later remove drops only one copy.
                    classifications.add(event.item)
                    it.copy(selectedClassifications = classifications)
                }
            }
            is FiltersEvent.OnRemoveClassificationsSelected -> {
                _state.update {
                    val classifications = it.selectedClassifications.toMutableList()
                    // remove deletes only the first matching element and does nothing if the item
                    // is absent.
                    classifications.remove(event.item)
                    it.copy(selectedClassifications = classifications)
                }
            }

            is FiltersEvent.OnAddCoachingStatusSelected -> {
                _state.update {
                    val coachingStatuses = it.selectedCoachingStatus.toMutableList()
                    coachingStatuses.add(event.item)
                    it.copy(selectedCoachingStatus = coachingStatuses)
                }
            }
            is FiltersEvent.OnRemoveCoachingStatusSelected -> {
                _state.update {
                    val coachingStatuses = it.selectedCoachingStatus.toMutableList()
                    coachingStatuses.remove(event.item)
                    it.copy(selectedCoachingStatus = coachingStatuses)
                }
            }

            is FiltersEvent.OnAddViewedStatusSelected -> {
                _state.update {
                    val viewedStatuses = it.selectedViewedStatus.toMutableList()
                    viewedStatuses.add(event.item)
                    it.copy(selectedViewedStatus = viewedStatuses)
                }
            }
            is FiltersEvent.OnRemoveViewedStatusSelected -> {
                _state.update {
                    val viewedStatuses = it.selectedViewedStatus.toMutableList()
                    viewedStatuses.remove(event.item)
                    it.copy(selectedViewedStatus = viewedStatuses)
                }
            }
        }
    }

    private suspend fun performOnScreenStart(eventQueryRequest: EventQueryRequest) {
        // A null list (size null) and an empty list (size 0) both end up as a null
        // groupsNumberSelected.
        val groupsSelected = userPreferencesHelper.getGroupsSelected()?.size
        val groupSelection = if (groupsSelected == 0) {
            null
        } else {
            groupsSelected
        }

        var numberOfVehiclesOrDriversSelected: Int?
        var filterSelectedHint: Int
        val driversSelected = userPreferencesHelper.getDriversSelected()?.size
        val vehiclesSelected = userPreferencesHelper.getVehiclesSelected()?.size

        // Vehicles take precedence: if both vehicles and drivers are stored, only the vehicle
        // count and hint are shown.
        if (vehiclesSelected != null && vehiclesSelected != 0) {
            numberOfVehiclesOrDriversSelected = vehiclesSelected
            filterSelectedHint = R.string.filter_screen_category_hint_vehicle
        } else if (driversSelected != null && driversSelected != 0) {
            numberOfVehiclesOrDriversSelected = driversSelected
            filterSelectedHint = R.string.filter_screen_category_hint_driver
        } else {
            numberOfVehiclesOrDriversSelected = null
            filterSelectedHint = R.string.fleet_filter_screen_category_hint
        }

        // Starts from a fresh state, keeping only the account related values
        _state.update {
            // The first update must come before the date comparison below, because the check at
            // the start bound reads eventStartTimeUtc from this fresh state.
            FiltersState(
                earliestAvailableDateOption = userPreferencesHelper.getEarliestDateForAccountDataPlan(),
                coachingEnabled = userPreferencesHelper.getCoachingLevel() != null,
                groupsNumberSelected = groupSelection,
                categoriesSelected = numberOfVehiclesOrDriversSelected,
                categoriesDescription = filterSelectedHint,
                isRevealAccount = userPreferencesHelper.isRevealAccount(),
                eventGenerationTypes = userPreferencesHelper.getGenerationTypes().toMutableList(),
                eventStartTimeUtc = userPreferencesHelper.getDataPlanDateUTCString(),
                userType = authorizationProvider.hostType
            )
        }



        val fromCalendar: Calendar
        var fromDateString: String? = null

        val toCalendar: Calendar
        var toDateString: String? = null

        // Only the first ten characters are compared, so a request start that matches the account
        // data plan start in that prefix counts as "no start date chosen": fromDateString stays
        // null and fromCalendar is set to now.
        if (eventQueryRequest.eventStartTimeUtc.take(10) != _state.value.eventStartTimeUtc.take(10)) {
            fromCalendar = generateLocalCalendarFromUtcAPIString(eventQueryRequest.eventStartTimeUtc)
            fromDateString = getDateSelectedString(fromCalendar)
        } else {
            fromCalendar = Calendar.getInstance()
        }

        // The same prefix rule applies to the end bound. An end that matches the far-future
        // timestamp written by createNewEventQueryRequest means no end date was chosen.
        if (eventQueryRequest.eventEndTimeUtc.take(10) != generateTimeStampForTheFuture().take(10)) {
            toCalendar = generateLocalCalendarFromUtcAPIString(eventQueryRequest.eventEndTimeUtc)
            toDateString = getDateSelectedString(toCalendar)
        } else {
            toCalendar = Calendar.getInstance()
        }

        _state.update {
            it.copy(
                eventQueryRequest = eventQueryRequest,
                toDateString = toDateString,
                fromDateString = fromDateString,
                toCalendar = toCalendar,
                fromCalendar = fromCalendar,
                viewedStatus = ViewedStatus.entries.toMutableList(),
                selectedViewedStatus = when (eventQueryRequest.viewed) {
                    // A null viewed flag means no filter, so both statuses start selected,
                    // matching how createNewEventQueryRequest turns two selected statuses back
                    // into null.
                    null -> ViewedStatus.entries.toMutableList()
                    true -> {
                        mutableListOf(ViewedStatus.Viewed)
                    }
                    false -> {
                        mutableListOf(ViewedStatus.UnViewed)
                    }
                },
                classifications = EventQueryRequestHelper.getDefaultClassifications(userPreferencesHelper).toList(),
                selectedClassifications = if (!eventQueryRequest.classifications.isNullOrEmpty()) eventQueryRequest.classifications!!.toList() else it.selectedClassifications,
                selectedCoachingStatus = if (!eventQueryRequest.coachingStatusIds.isNullOrEmpty()) eventQueryRequest.coachingStatusIds!!.map { CoachingStatusEnum.getFromId(it)!! } else it.selectedCoachingStatus,
                coachingStatus = CoachingStatusEnum.entries
            )
        }
    }

    private fun setToDate(selectedTimeUTCInMillis: Long) {
        val localCalendar = Calendar.getInstance()
        // Reads the calendar date in UTC and copies it onto a calendar in the device zone. For
        // example, monthValue 3 becomes Calendar.MONTH 2, because Calendar months start at zero,
        // and the time becomes 23:59:59 local, so the whole chosen day is included.
        val zonedDateTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(selectedTimeUTCInMillis),
            ZoneId.of("UTC")
        )

        localCalendar.set(Calendar.YEAR, zonedDateTime.year)
        localCalendar.set(Calendar.MONTH, zonedDateTime.monthValue - 1)
        localCalendar.set(Calendar.DAY_OF_MONTH, zonedDateTime.dayOfMonth)
        localCalendar.set(Calendar.HOUR_OF_DAY, 23)
        localCalendar.set(Calendar.MINUTE, 59)
        localCalendar.set(Calendar.SECOND, 59)
        localCalendar.clear(Calendar.MILLISECOND)

        var newFromCalendar = _state.value.fromCalendar
        var newFromDateString = _state.value.fromDateString

        // If a start date is set and the new end falls before it, the start is moved to 00:00:00
        // of the same local day, keeping start at or before end.
        if (_state.value.fromDateString != null && localCalendar.time.before(_state.value.fromCalendar.time)) {

            // The calendar is cloned so that the from and to bounds never share one mutable
            // Calendar object.
            newFromCalendar = localCalendar.clone() as Calendar
            newFromCalendar.set(Calendar.HOUR_OF_DAY, 0)
            newFromCalendar.set(Calendar.MINUTE, 0)
            newFromCalendar.set(Calendar.SECOND, 0)
            newFromDateString = getDateSelectedString(newFromCalendar)
        }

        _state.update {
            it.copy(
                toDateString = getDateSelectedString(localCalendar),
                toCalendar = localCalendar,
                fromCalendar = newFromCalendar,
                fromDateString = newFromDateString
            )
        }
    }

    private fun setFromDate(selectedTimeUTCInMillis: Long) {
        val localCalendar = Calendar.getInstance()
        val zonedDateTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(selectedTimeUTCInMillis),
            ZoneId.of("UTC")
        )

        localCalendar.set(Calendar.YEAR, zonedDateTime.year)
        localCalendar.set(Calendar.MONTH, zonedDateTime.monthValue - 1)
        localCalendar.set(Calendar.DAY_OF_MONTH, zonedDateTime.dayOfMonth)
        // The start is set to 00:00:00 local on the UTC calendar day of the selected millis,
        // mirroring setToDate's 23:59:59 end.
        localCalendar.set(Calendar.HOUR_OF_DAY, 0)
        localCalendar.set(Calendar.MINUTE, 0)
        localCalendar.set(Calendar.SECOND, 0)
        localCalendar.clear(Calendar.MILLISECOND)

        _state.update {
            it.copy(
                fromCalendar = localCalendar,
                fromDateString = getDateSelectedString(localCalendar)
            )
        }

        // The check uses toCalendar even when toDateString is null, in which case toCalendar holds
        // the time of the last reset or launch. Choosing a start after that time therefore also
        // sets an end date on the same day.
        if (localCalendar.time.after(_state.value.toCalendar.time)) {
            // The end is set to 23:59:59 of the same day, so a start past the end always leaves
            // start and end on one day.
            setToDate(selectedTimeUTCInMillis)
        }
    }

    private fun resetToDate() {
        _state.update {
            it.copy(
                toDateString = null,
                toCalendar = Calendar.getInstance()
            )
        }
    }

    private fun resetFromDate() {
        _state.update {
            it.copy(
                fromDateString = null,
                fromCalendar = Calendar.getInstance()
            )
        }
    }

    /**
     * The passed request is changed in place and then returned, so the caller's object already
     * carries the new filters.
     */
    fun applyFilters(eventQueryRequest: EventQueryRequest): EventQueryRequest {
        val requestToBeReturned = createNewEventQueryRequest(eventQueryRequest)

        VideoAnalytics.logEvent(
            AppAnalyticsEvent.FilterApply(
                requestToBeReturned.classifications,
                requestToBeReturned.viewed,
                requestToBeReturned.coachingStatusIds,
                requestToBeReturned.eventStartTimeUtc,
                requestToBeReturned.eventEndTimeUtc
            )
        )
        return requestToBeReturned
    }

    /***
     * This function fills the given Event Query Request with the state
     * values and returns it.
     */
    private fun createNewEventQueryRequest(eventQueryRequest: EventQueryRequest): EventQueryRequest {
        // The array is built from the current selection, replacing any array the request held
        // before.
        eventQueryRequest.classifications = _state.value.selectedClassifications.toTypedArray()

        // Unless classification 247 is selected, Video on Demand
        // event generation types are not requested
        eventQueryRequest.eventGenerationTypes =
            if (_state.value.selectedClassifications.contains(247)) {
                _state.value.eventGenerationTypes
            } else {
                val newGenerationType = _state.value.eventGenerationTypes.toMutableList()
                newGenerationType.remove(EventGenerationTypeEnum.VOD.id)
                newGenerationType.toList()
            }

        if (_state.value.fromDateString != null) {
            eventQueryRequest.eventStartTimeUtc =
                generateUTCTimestampFromLocalCalendar(_state.value.fromCalendar)
        } else {
            // With no chosen start, the account data plan start string is used, which
            // performOnScreenStart later recognises as "no start date chosen".
            eventQueryRequest.eventStartTimeUtc = _state.value.eventStartTimeUtc
        }

        if (_state.value.toDateString != null) {
            eventQueryRequest.eventEndTimeUtc =
                generateUTCTimestampFromLocalCalendar(_state.value.toCalendar)
        } else {
            // With no chosen end, the far-future timestamp is used, which the launch logic treats
            // as "no end date chosen".
            eventQueryRequest.eventEndTimeUtc = generateTimeStampForTheFuture()
        }

        // Both statuses selected or none selected means no viewed filter. For example, [Viewed]
        // gives true, [UnViewed] gives false, and [Viewed, UnViewed] gives null.
        eventQueryRequest.viewed = if (_state.value.selectedViewedStatus.size == 2 || _state.value.selectedViewedStatus.isEmpty()) {
            null
        } else if (_state.value.selectedViewedStatus.contains(ViewedStatus.Viewed)) {
            true
        } else if (_state.value.selectedViewedStatus.contains(ViewedStatus.UnViewed)) {
            false
        } else {
            null
        }
        // An empty coaching selection sends null, so no coaching status filter is applied, rather
        // than an empty array.
        eventQueryRequest.coachingStatusIds = if (_state.value.selectedCoachingStatus.isEmpty()) {
            null
        } else {
            _state.value.selectedCoachingStatus.map { it.id }.toTypedArray()
        }

        return eventQueryRequest
    }

    fun buttonApplyIsEnabled(eventQueryRequest: EventQueryRequest): Boolean {
        // Works on a copy so that computing the flag never writes into the request held in state;
        // the button is enabled whenever the rebuilt request is not equal to the given one.
        return createNewEventQueryRequest(eventQueryRequest.copy()) != eventQueryRequest
    }
}
