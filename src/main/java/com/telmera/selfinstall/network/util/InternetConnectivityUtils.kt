/*
 * Reports whether the device can reach the internet in two ways: a quick synchronous look at the
 * active network's transports, and an asynchronous check that resolves a host name on an IO
 * coroutine. The asynchronous check hands its result to the caller's callback on the main thread,
 * so the callback may touch UI.
 */
package com.telmera.selfinstall.network.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telmera.selfinstall.network.ConnectivityCheck
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class InternetConnectivityUtils(val context: Context) : ConnectivityCheck {

    /**
     * True when the active network reports a cellular, Wi-Fi or Ethernet transport. False when
     * there is no active network, its capabilities are null, or it uses any other transport.
     */
    override fun checkIsConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        return activeNetwork?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .or(it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    .or(it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } ?: false
    }

    override fun isConnectedWithInternet(isInternetAvailable: (Boolean) -> Unit) {
        hasInternetAccess(isInternetAvailable)
    }

    private fun hasInternetAccess(isInternetAvailable: (Boolean) -> Unit) {
        if (checkIsConnected().not()) {
            isInternetAvailable(false)
        }

        // Resolve a well-known host off the main thread, then report the result on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // Any lookup failure, such as an UnknownHostException when offline, becomes false
            // instead of escaping the coroutine.
            val inetAddress = try {
                val address = InetAddress.getByName("google.com")
                !address.hostAddress.isNullOrEmpty()
            } catch (e: Exception) {
                false
            }
            withContext(Dispatchers.Main) {
                isInternetAvailable(inetAddress)
            }
        }
    }
}
