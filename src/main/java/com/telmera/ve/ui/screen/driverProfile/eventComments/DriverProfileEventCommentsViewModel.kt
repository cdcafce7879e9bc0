/*
 * Holds the event-comments screen state and exposes a paged stream of a driver's comments,
 * filtered by the selected time range. Both events go through performOnScreenStart, which rewrites
 * _state on the IO dispatcher. commentsFlow follows _state, reads driverId and the UTC bounds of
 * timeRange, is shared while collected and starts from empty paging data.
 */
package com.telmera.ve.ui.screen.driverProfile.eventComments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn

import com.telmera.ve.data.network.driverProfile.PagingCommentsDataSource
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCommentItem
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileEventCommentsViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Both the UI state and commentsFlow come from this flow, so each update here also rebuilds
     * the pager.
     */
    private val _state = MutableStateFlow(DriverProfileEventCommentsState())
    val state: StateFlow<DriverProfileEventCommentsState> = _state.asStateFlow()

    /**
     * Ten items are requested per page, and the other PagingConfig settings keep their library
     * defaults.
     */
    private val pageConfig =
        PagingConfig(
            pageSize = 10,
        )

    // A new pager is created for every state change; the latest one replaces the previous.
    val commentsFlow: StateFlow<PagingData<DriverProfileNetworkCommentItem>> = _state.flatMapLatest {
        // The lambda is a factory, so a fresh data source is built on each refresh, and cachedIn
        // keeps the loaded pages alive in viewModelScope.
        Pager(pageConfig) {
            PagingCommentsDataSource(
                driverProfileNetworkRepository,
                driverId = it.driverId,
                startDateTime = it.timeRange?.startTimeUTC,
                endDateTime = it.timeRange?.endTimeUTC,
            )
        }
            .flow
            .cachedIn(viewModelScope)
            .debounce(500)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = PagingData.empty(),
    )

    fun onEvent(event: DriverProfileEventCommentsEvent) {
        when (event) {
            is DriverProfileEventCommentsEvent.OnScreenLaunch -> {
                performOnScreenStart(event.driverId, event.currentTab, event.timeRangeEnum)
            }

            is DriverProfileEventCommentsEvent.OnClickOnTab -> {
                // A tab click reuses the driverId stored by the launch event, so OnScreenLaunch
                // must come first, or the query runs with an empty driverId.
                performOnScreenStart(
                    state.value.driverId,
                    event.currentTab,
                    event.timeRangeEnum,
                )
            }
        }
    }

    private fun performOnScreenStart(
        driverId: String,
        currentTab: Int,
        timeRangeEnum: DriverProfileTimeRangeEnum,
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Replacing the whole state drops the previous timeRange, so for a moment the pager is
            // built with null dates.
            _state.update {
                DriverProfileEventCommentsState(
                    driverId = driverId,
                    currentTab = currentTab,
                    currentTimeRangeEnum = timeRangeEnum,
                )
            }

            // The range comes from the enum's weeks count; its UTC bounds feed the pager and its
            // local bounds build the label.
            val range = DateTimeStringUtils.generateTimeRangeFromToday(timeRangeEnum.weeks)
            _state.update { state ->
                state.copy(
                    timeRangeString = "${range.startTimeLOCAL} - ${range.endTimeLOCAL}",
                    timeRange = range,
                )
            }
        }
    }
}
