/*
 * Entry point into the self-install module. initialise must run before startVsiModule, because
 * startVsiModule reads SharedPreferencesUtil from the Koin root scope that initialise starts.
 * startVsiModule first stores the stand-alone and pro-install flags, then picks a flow. The
 * ESN-check activity runs only when both ES numbers are given; otherwise the camera scan screen
 * opens.
 */
package com.telmera.selfinstall.access

import android.app.Activity
import android.content.Context

import com.telmera.selfinstall.di.VsiContext
import com.telmera.selfinstall.ui.kp2Flow.esnCheck.EsnCheckKp2Activity
import com.telmera.selfinstall.ui.scanInput.ScanCameraActivity
import com.telmera.selfinstall.util.SharedPreferencesUtil

object SelfInstallCoordinator {

    fun initialise(authorizationProvider: ProvidesSelfInstallAuthorization) {
        VsiContext.startKoin(authorizationProvider)
    }

    fun startVsiModule(
        context: Context,
        cameraEsNumber: String? = null,
        vehicleEsNumber: String? = null,
        isStandAlone: Boolean = false,
        isProInstall: Boolean = false
    ) {
        VsiContext.koinApp.koin.scopeRegistry.rootScope
            .get<SharedPreferencesUtil>()
            .apply {
                // These flags are written before any activity starts, so the chosen screen can
                // read them from SharedPreferencesUtil.
                putValue(SharedPreferencesUtil.Key.PREF_STAND_ALONE, isStandAlone)
                putValue(SharedPreferencesUtil.Key.PREF_IS_PRO_INSTALL, isProInstall)
            }

        // If only one of the two numbers is given, the scan flow runs as if neither were passed.
        if (cameraEsNumber != null && vehicleEsNumber != null) {
            startSmartWitnessFlow(context, cameraEsNumber, vehicleEsNumber)
        } else {
            context.startActivity(ScanCameraActivity.newIntent(context, isStandAlone))
        }
    }

    private fun startSmartWitnessFlow(
        context: Context,
        cameraEsNumber: String,
        vehicleEsNumber: String
    ) {
        // A result can be requested only from an Activity, and request code 101 comes back to that
        // Activity's onActivityResult; other contexts get a plain start with no result.
        if (context is Activity) {
            context.startActivityForResult(
                EsnCheckKp2Activity.newIntent(
                    context,
                    cameraEsNumber,
                    vehicleEsNumber
                ),
                101
            )
        } else {
            context.startActivity(
                EsnCheckKp2Activity.newIntent(
                    context,
                    cameraEsNumber,
                    vehicleEsNumber
                )
            )
        }
    }
}
