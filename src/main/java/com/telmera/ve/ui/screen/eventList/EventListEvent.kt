/*
 * Closed set of event list screen events; the file-level opt-in is needed because Accompanist's
 * permission state type is experimental.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.eventList

import com.google.accompanist.permissions.MultiplePermissionsState
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.network.eventList.model.EventQueryRequest

sealed interface EventListEvent {
    data class OnScreenLaunch(val eventQueryRequest: EventQueryRequest) : EventListEvent

    data class OnShowPermissions(
        val multiplePermissionsState: MultiplePermissionsState,
        val onAllPermissionsGranted: () -> Unit
    ) : EventListEvent

    /**
     * onError is handed a no-argument function by whoever handles this event, for the caller to
     * invoke.
     */
    data class OnStarredSelected(
        val event: Event,
        val changeStarred: (Boolean) -> Unit,
        val onSuccess: (Boolean) -> Unit,
        val onError: ((() -> Unit) -> Unit)
    ) : EventListEvent
}
