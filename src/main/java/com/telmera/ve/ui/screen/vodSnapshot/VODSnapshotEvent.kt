/*
 * Sealed set of inputs for the VOD snapshot screen, so a when over VODSnapshotEvent must cover all
 * four cases.
 */
package com.telmera.ve.ui.screen.vodSnapshot

sealed interface VODSnapshotEvent {
    data class OnScreenLaunch(
        val selectedVehicleId: Int,
        val selectedPlotPosition: Int,
        val selectedTimeSlot: Int
    ) : VODSnapshotEvent

    data class OnRequestVodVideo(
        val snapshotsPosition: Int,
        val selectedVehicleId: Int,
        val onSuccess: () -> Unit
    ) : VODSnapshotEvent

    data class OnChangePage(val currentPage: Int) : VODSnapshotEvent

    /**
     * A singleton object because this event carries no data.
     */
    object OnClickPlay : VODSnapshotEvent
}
