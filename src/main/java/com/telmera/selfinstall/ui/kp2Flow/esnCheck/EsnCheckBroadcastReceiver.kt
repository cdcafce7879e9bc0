/*
 * Turns a received broadcast into the hosting activity's result, passing its helper-derived result
 * code and intent to setResult and then finishing.
 */
package com.telmera.selfinstall.ui.kp2Flow.esnCheck

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telmera.selfinstall.util.SelfInstallResultHelper

internal class EsnCheckBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Unregistering first stops further deliveries, even when the context is not an Activity.
        context?.unregisterReceiver(this)
        if (context is Activity) {
            val selfInstallResultCode = SelfInstallResultHelper.getSelfInstallResultCode(intent)
            val resultIntent = SelfInstallResultHelper.getSelfInstallResultIntent(intent)
            context.setResult(selfInstallResultCode, resultIntent)
            context.finish()
        }
    }
}
