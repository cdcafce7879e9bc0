/*
 * Declares one compile-time string constant held in a singleton object.
 */
package com.telmera.selfinstall.ui.components.complex

object ChannelSnapshotTag {
    const val TROUBLESHOOTING_BUTTON = "troubleshooting_button"
}
