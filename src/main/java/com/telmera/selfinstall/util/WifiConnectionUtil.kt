package com.telmera.selfinstall.util

/**
 * Joins and leaves the camera's own Wi-Fi network.
 */
interface WifiConnectionUtil {
    /**
     * The result arrives through the two callbacks rather than a return value.
     */
    fun connectToWifi(
        ssid: String,
        password: String,
        onConnectionSuccess: () -> Unit,
        onConnectionFailure: () -> Unit
    )

    fun disconnectFromWifi()
}
