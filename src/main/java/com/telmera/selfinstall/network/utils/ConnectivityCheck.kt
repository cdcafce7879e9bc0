package com.telmera.selfinstall.network.utils

/**
 * Allows for checking network connectivity before making a service request.
 *
 * @return true if network is connected, else false.
 */
fun interface ConnectivityCheck {
    fun isConnected(): Boolean
}
