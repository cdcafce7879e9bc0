/*
 * Gives Wi-Fi connection subclasses shared access to the connectivity and Wi-Fi system services,
 * along with a live check of whether Wi-Fi is enabled.
 */
package com.telmera.selfinstall.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

/**
 * The system services both Wi-Fi connection utilities use.
 */
abstract class BaseWifiConnectionUtil(context: Context) : WifiConnectionUtil {
    protected val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Obtained from the application context, so the manager does not hold on to the caller's
     * context.
     */
    protected val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    protected val isWifiEnabled: Boolean
        get() = wifiManager.isWifiEnabled
}
