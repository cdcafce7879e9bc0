package com.telmera.selfinstall.network

import java.io.Serializable

internal class NetworkCredentials(serialNumber: String) : Serializable {

    /**
     * For example, serial "123" gives SSID "VzC-123".
     */
    val ssId: String = "$SSID_PREFIX-$serialNumber"

    // The device network password is its serial number
    val password: String = serialNumber

    companion object {
        private const val SSID_PREFIX = "VzC"
    }
}
