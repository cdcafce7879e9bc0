/*
 * Two fixed dialog kinds that carry no data of their own.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

enum class Cp4SelectChannelDialog {
    ALREADY_ASSIGNED,
    CAMERA_UNAVAILABLE
}
