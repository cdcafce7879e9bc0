/*
 * Lists every user action on the filters screen as a sealed interface, so a `when` expression over
 * FiltersEvent must cover each case or have an else branch.
 */
package com.telmera.ve.ui.screen.filters

import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.model.videoDetail.ViewedStatus
import com.telmera.ve.data.network.eventList.model.EventQueryRequest

sealed interface FiltersEvent {
    /**
     * Only this event carries a whole EventQueryRequest; every other event carries one value or
     * nothing.
     */
    data class OnScreenLaunch(val eventQueryRequest: EventQueryRequest) : FiltersEvent

    data class OnSetFromDate(val selectedTimeUTCInMillis: Long) : FiltersEvent
    data class OnSetToDate(val selectedTimeUTCInMillis: Long) : FiltersEvent

    /**
     * Classifications are identified by plain Int values, unlike the typed coaching and viewed
     * statuses.
     */
    data class OnAddClassificationsSelected(val item: Int) : FiltersEvent
    data class OnRemoveClassificationsSelected(val item: Int) : FiltersEvent

    data class OnAddCoachingStatusSelected(val item: CoachingStatusEnum) : FiltersEvent
    data class OnRemoveCoachingStatusSelected(val item: CoachingStatusEnum) : FiltersEvent

    data class OnAddViewedStatusSelected(val item: ViewedStatus) : FiltersEvent
    data class OnRemoveViewedStatusSelected(val item: ViewedStatus) : FiltersEvent

    data object OnResetFilters : FiltersEvent
    data object OnResetFromDate : FiltersEvent
    data object OnResetToDate : FiltersEvent

}
