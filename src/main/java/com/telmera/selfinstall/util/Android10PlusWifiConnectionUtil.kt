/*
 * Joins a Wi-Fi network by SSID and WPA2 passphrase through a system network request, and binds
 * the whole process to that network once it becomes available. connectToWifi stores the success
 * and failure callbacks, then connect drops any earlier request held by networkCallback and files
 * a new one. When that network is lost, or disconnectFromWifi is called,
 * reconnectToInternetAvailableNetwork releases networkCallback and requests any Wi-Fi or cellular
 * network, which reconnectWifi binds the process to. Both callbacks are kept as fields so the same
 * instances can be unregistered before they are registered again.
 */
package com.telmera.selfinstall.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import androidx.annotation.VisibleForTesting

import com.telmera.vzclogs.VzcLogger

class Android10PlusWifiConnectionUtil(
    context: Context,
    private val logger: VzcLogger
) : BaseWifiConnectionUtil(context) {

    /**
     * Set by connectToWifi and read by networkCallback; each call replaces the earlier pair.
     */
    private var onConnectionSuccessful: (() -> Unit)? = null
    private var onConnectionFailed: (() -> Unit)? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            // Binding sends all of the process's traffic over this network, even though the
            // request did not ask for internet access.
            connectivityManager.bindProcessToNetwork(network)
            onConnectionSuccessful?.invoke()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Unbinds first so traffic is not left tied to the lost network while a replacement is
            // requested.
            connectivityManager.bindProcessToNetwork(null)
            reconnectToInternetAvailableNetwork()
        }

        override fun onUnavailable() {
            // Only the failure callback runs here, and no fallback network is requested.
            onConnectionFailed?.invoke()
        }
    }

    /*
    Binds the process to a Wi-Fi or cellular network with INTERNET capability
    once one becomes available again.
     */
    private val reconnectWifi = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connectivityManager.bindProcessToNetwork(network)
        }
    }

    override fun connectToWifi(
        ssid: String,
        password: String,
        onConnectionSuccess: () -> Unit,
        onConnectionFailure: () -> Unit
    ) {
        onConnectionSuccessful = onConnectionSuccess
        onConnectionFailed = onConnectionFailure
        connect(ssid, password)
    }

    override fun disconnectFromWifi() {
        reconnectToInternetAvailableNetwork()
    }

    private fun connect(networkSSID: String, networkPass: String) {
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(networkSSID)
            .setWpa2Passphrase(networkPass)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        // A callback instance can back only one request at a time, so any earlier request is
        // released first; on the first call nothing is registered, and the resulting exception is
        // only logged.
        unregisterNetworkCallback()
        connectivityManager.requestNetwork(request, networkCallback)
    }

    private fun unregisterNetworkCallback() {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            logger.error(TAG, e)
        }
    }

    @VisibleForTesting
    internal fun reconnectToInternetAvailableNetwork() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // This also ends the request for the joined Wi-Fi network, so the system may drop it.
        unregisterNetworkCallback()
        try {
            connectivityManager.unregisterNetworkCallback(reconnectWifi)
        } catch (e: IllegalArgumentException) {
            // reconnectWifi was not registered yet.
        }
        connectivityManager.requestNetwork(request, reconnectWifi)
    }

    companion object {
        private const val TAG = "SelfInstall_Android10PlusWifiConnectionUtil"
    }
}
