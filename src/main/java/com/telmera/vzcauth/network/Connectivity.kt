package com.telmera.vzcauth.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the device has a connected network.
 */
@Suppress("DEPRECATION")
internal fun Context.isConnected(): Boolean {
    // activeNetworkInfo is null when there is no network, which gives false.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
