/*
 * Reports whether a camera sits on the channel numbered CHANNEL_RFC.
 */
package com.telmera.selfinstall.domain.model

val VehicleCamera.isRfcChannel: Boolean
    get() = channelNumber == CHANNEL_RFC
