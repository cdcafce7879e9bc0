package com.telmera.selfinstall.ui.serialnumberinfo

/**
 * Events emitted to information about the serial number.
 */
sealed interface SerialNumberInfoEvent {
    /**
     * Indicates that has been triggered a back navigation.
     */
    object OnNavigationBack : SerialNumberInfoEvent
}
