/*
 * Joins a Wi-Fi network by adding a WifiConfiguration through WifiManager, and watches Wi-Fi
 * networks with a registered callback so it can bind the process to the joined network once it
 * appears. connectToWifi stores the result callbacks, turns Wi-Fi on if needed, registers
 * networkCallback, then adds and enables the configuration. currentWifiId ties callback events to
 * that configuration, and currentNetwork records which network's loss matters. On loss or
 * unavailability the binding is released, and reconnectToInternetAvailableNetwork requests any
 * Wi-Fi or cellular network, which reconnectWifi binds the process to.
 */
package com.telmera.selfinstall.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import androidx.annotation.VisibleForTesting

import com.telmera.vzclogs.VzcLogger

class Android9WifiConnectionUtil(
    context: Context,
    private val logger: VzcLogger
) : BaseWifiConnectionUtil(context) {

    /**
     * -1 means no configuration has been added; addNetwork also returns -1 when it fails.
     */
    private var currentWifiId = -1
    private var currentNetwork: Network? = null
    private var onConnectionSuccessful: (() -> Unit)? = null
    private var onConnectionFailed: (() -> Unit)? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        @Suppress("DEPRECATION")
        override fun onAvailable(network: Network) {
            // The callback hears of every matching Wi-Fi network, so it acts only while the
            // device's current Wi-Fi connection is the configuration added by connectToWifi.
            if (wifiManager.connectionInfo?.networkId != currentWifiId) return
            currentNetwork = network
            // Clears any earlier binding before binding to the new network.
            releaseNetworkRoute()
            createNetworkRoute(network)
            onConnectionSuccessful?.invoke()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // The loss of other networks is ignored; only the network accepted in onAvailable
            // triggers the fallback.
            if (network != currentNetwork) return
            releaseNetworkRoute()
            reconnectToInternetAvailableNetwork()
        }

        override fun onUnavailable() {
            releaseNetworkRoute()
            reconnectToInternetAvailableNetwork()
            onConnectionFailed?.invoke()
        }
    }

    /*
    Routes the process through a Wi-Fi or cellular network with INTERNET capability
    once one becomes available again.
     */
    private val reconnectWifi = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            createNetworkRoute(network)
        }
    }

    @Suppress("DEPRECATION")
    override fun connectToWifi(
        ssid: String,
        password: String,
        onConnectionSuccess: () -> Unit,
        onConnectionFailure: () -> Unit
    ) {
        onConnectionSuccessful = onConnectionSuccess
        onConnectionFailed = onConnectionFailure
        // Wi-Fi is switched on before the configuration is added and enabled below.
        if (!isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        unregisterNetworkCallback()

        // registerNetworkCallback only listens and does not ask the system to bring up a network;
        // the join itself is started by enableNetwork below.
        connectivityManager.registerNetworkCallback(request, networkCallback)

        val conf = WifiConfiguration()
        // WifiConfiguration expects the SSID and passphrase as quoted strings, so MyNet becomes
        // "MyNet".
        conf.SSID = addExtraQuotationMarks(ssid)
        conf.preSharedKey = addExtraQuotationMarks(password)
        currentWifiId = wifiManager.addNetwork(conf)
        // On -1 the listener is removed and failure is reported at once; enableNetwork is skipped.
        if (currentWifiId == -1) {
            unregisterNetworkCallback()
            onConnectionFailure()
            return
        }
        // Passing true disables the other configured networks so the device tries this one.
        wifiManager.enableNetwork(currentWifiId, true)
    }

    private fun addExtraQuotationMarks(parameter: String) = "\"$parameter\""

    override fun disconnectFromWifi() {
        // If the joined network was bound, its loss then reaches onLost, which releases the route
        // and requests a fallback.
        wifiManager.removeNetwork(currentWifiId)
        wifiManager.disconnect()
    }

    @VisibleForTesting
    internal fun reconnectToInternetAvailableNetwork() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        unregisterNetworkCallback()
        try {
            connectivityManager.unregisterNetworkCallback(reconnectWifi)
        } catch (e: IllegalArgumentException) {
            // reconnectWifi was not registered yet.
        }
        connectivityManager.requestNetwork(request, reconnectWifi)
    }

    private fun unregisterNetworkCallback() {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            logger.error(TAG, e)
        }
    }

    /**
     * Returns the result of bindProcessToNetwork; passing null clears the process binding.
     */
    @Suppress("Deprecation")
    @VisibleForTesting
    internal fun releaseNetworkRoute(): Boolean =
        connectivityManager.bindProcessToNetwork(null)

    @Suppress("Deprecation")
    @VisibleForTesting
    internal fun createNetworkRoute(network: Network): Boolean =
        connectivityManager.bindProcessToNetwork(network)

    companion object {
        private const val TAG = "SelfInstall_Android9WifiConnectionUtil"
    }
}
