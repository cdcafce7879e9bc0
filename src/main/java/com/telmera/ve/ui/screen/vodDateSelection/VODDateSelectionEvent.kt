/*
 * Lists the inputs the date selection screen handles: launching for a vehicle id, setting a UTC
 * time in milliseconds, resetting the date, choosing a time slot and OnTimeInternalLaunch.
 */
package com.telmera.ve.ui.screen.vodDateSelection

sealed interface VODDateSelectionEvent {

    data class OnScreenLaunch(val vehicleId: Int) : VODDateSelectionEvent
    data class OnSetDate(val selectedTimeUTCInMillis: Long) : VODDateSelectionEvent

    object OnResetDate : VODDateSelectionEvent

    object OnTimeInternalLaunch : VODDateSelectionEvent

    data class OnSetTimeSlotSelected(val timeSlotSelected: Int) : VODDateSelectionEvent

}
