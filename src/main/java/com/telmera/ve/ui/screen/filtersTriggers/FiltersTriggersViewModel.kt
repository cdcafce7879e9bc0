package com.telmera.ve.ui.screen.filtersTriggers

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.TriggerEventType
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.sharedPreferences.TriggerTagTypesPreferencesHelper
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FiltersTriggersViewModel(
    private val triggerTagTypesPreferencesHelper: TriggerTagTypesPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _state = MutableStateFlow(FiltersTriggersState())
    private val _selectedFlow = MutableStateFlow(listOf<TriggerEventType>())

    /**
     * Selection lives in its own flow and is merged here, so add or remove events never rebuild
     * the whole state, and the apply button state is recomputed on every change.
     */
    val state: StateFlow<FiltersTriggersState> = combine(_state, _selectedFlow) { state, selectedTags ->
        state.copy(
            selected = selectedTags,
            buttonApplyEnabled = buttonApplyIsEnabled(state.eventQueryRequest)
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FiltersTriggersState()
    )

    fun onEvent(event: FiltersTriggersEvent) {
        when (event) {
            is FiltersTriggersEvent.OnAddSelected -> _selectedFlow.update { oldList ->
                oldList.toMutableList().apply {
                    // Adds without checking for an existing entry, so sending the same trigger
                    // twice leaves it in the list twice.
                    add(element = event.trigger)
                }
            }
            is FiltersTriggersEvent.OnRemoveSelected -> _selectedFlow.update { oldList ->
                oldList.toMutableList().apply {
                    // Removes only the first matching entry.
                    remove(element = event.trigger)
                }
            }
            is FiltersTriggersEvent.OnDeselectAll -> deSelectAll()
            is FiltersTriggersEvent.OnSelectAll -> selectAll()
            is FiltersTriggersEvent.OnScreenLaunch -> viewModelScope.launch(dispatcherProvider.io) {
                performOnScreenStart(event.eventQueryRequest)
            }
        }
    }

    @VisibleForTesting
    suspend fun performOnScreenStart(eventQueryRequest: EventQueryRequest) {
        val listTriggersToShow = triggerTagTypesPreferencesHelper.getTriggerTagTypes().toList()

        /*
            The group by method preserves the order of the original list where the element appeared.
            If the List is sorted each group will be sorted
        */
        val triggersMap = listTriggersToShow
            .sortedBy { it.tagEventFamily }
            .groupBy { it.tagEventFamily }
            .toMap()

        _state.update {
            FiltersTriggersState(
                eventQueryRequest = eventQueryRequest,
                currentUsableTagForSubscription = listTriggersToShow,
                groupedTriggerTagType = triggersMap
            )
        }

        // Initialize the triggers selected for the current Query
        _selectedFlow.update { emptyList() }
        val newSelectedList = mutableListOf<TriggerEventType>()
        // A null or empty tag list on the request leaves the selection empty.
        eventQueryRequest.tags?.let {
            if (it.isNotEmpty()) {
                // Reads the list set just above, so tags on the request that are not among the
                // stored trigger types are not selected.
                val listOfTags = _state.value.currentUsableTagForSubscription

                newSelectedList.addAll(TagEventEnum.getTagsEventEnumsFromApiStrings(listOfTags, it))
            }
        }
        _selectedFlow.update { newSelectedList.toList() }
    }

    @VisibleForTesting
    fun deSelectAll() {
        _selectedFlow.update { emptyList() }
    }

    @VisibleForTesting
    fun selectAll() {
        // Selects every trigger currently shown on the screen, which is empty until
        // performOnScreenStart has run.
        _selectedFlow.update {
            _state.value.currentUsableTagForSubscription.map { triggerEventType ->
                triggerEventType
            }.toList()
        }
    }

    /**
     * Function that processes and updates the `EventQueryRequest` object by applying filters,
     * converting the selected triggers into the appropriate format, and logging the relevant event.
     *
     * @param eventQueryRequest the original `EventQueryRequest` to which the filter will be applied.
     * @return [EventQueryRequest] the given `EventQueryRequest` after applying the changes and the filters.
     */
    fun applyFilters(eventQueryRequest: EventQueryRequest): EventQueryRequest {
        val newEventQueryRequest = createNewEventQueryRequest(eventQueryRequest)

        // Logs the tags actually applied, which are null when nothing is selected.
        VideoAnalytics.logEvent(AppAnalyticsEvent.FilterTriggerEvent(newEventQueryRequest.tags))
        return newEventQueryRequest
    }

    /**
     * This function receives an existing `EventQueryRequest` object, sets its tags/triggers
     * filters based on the selected list and returns it.
     *
     * @param eventQueryRequest the `EventQueryRequest` to be updated.
     * @return [EventQueryRequest] The same `EventQueryRequest` instance with the updated tags/triggers filters.
     */
    private fun createNewEventQueryRequest(eventQueryRequest: EventQueryRequest): EventQueryRequest {
        // An empty selection becomes null rather than an empty list, so clearing every trigger
        // sends no tag filter at all.
        val newTagList = if ( _selectedFlow.value.isNotEmpty()) {
            // Each tag becomes "apiName:apiValue", and a missing apiValue becomes "*", so a
            // trigger whose apiValue is null is written as "apiName:*".
            _selectedFlow.value.indices.map { index ->
                (_selectedFlow.value[index].tagEventEnum.apiName + ':' + (_selectedFlow.value[index].tagEventEnum.apiValue ?: "*"))
            }
        } else {
            null
        }

        // Sets tags on the passed instance and returns that same object, so applyFilters changes
        // the caller's request as well as returning it.
        val newEventQueryRequest = eventQueryRequest.apply {
            tags = newTagList
        }

        return newEventQueryRequest
    }

    /**
     * This function returns whether the `applyButton` can be enabled or not.
     *
     * It does this by comparing the passed `EventQueryRequest` with those given by the
     * `createNewEventQueryRequest` method. If these differ the applyFilters will behave
     * differently and therefore should be enabled.
     *
     * @param eventQueryRequest the event query request to check against for enabling the apply button
     */
    private fun buttonApplyIsEnabled(eventQueryRequest: EventQueryRequest): Boolean {
        // Copies first because createNewEventQueryRequest sets tags on the instance it receives,
        // so the comparison with the original is only meaningful if the original stays untouched.
        val newEventQueryRequest = createNewEventQueryRequest(eventQueryRequest.copy())

        return newEventQueryRequest != eventQueryRequest
    }
}
