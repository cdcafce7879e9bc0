package com.telmera.selfinstall.data.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telmera.selfinstall.network.utils.ConnectivityCheck

/**
 * Connected when the active network travels over cellular, Wi-Fi or ethernet.
 */
class ConnectivityCheckImp(private val context: Context) : ConnectivityCheck {

    override fun isConnected(): Boolean {
        // Looked up on every call, so the result reflects the network at that moment.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // No active network gives null capabilities, so the result is false.
        return capabilities?.let {
            // This checks the transport only, not whether the network reaches the internet; a
            // network on any other transport alone counts as not connected.
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }
}
