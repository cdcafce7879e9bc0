/*
 * Wraps the analytics SDK: initSDK sets it up only when the stored user preference enables it, and
 * switchVisitor starts a session for a visitor and account.
 */
package com.telmera.ve.pendo

import android.app.Application
import android.util.Log
import com.telmera.ve.constants.PENDO_INIT
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import sdk.pendo.io.Pendo
import sdk.pendo.io.PendoPhasesCallbackInterface

class PendoHelper(
    val application: Application,
    val userPreferencesHelper: UserPreferencesHelper
) : IPendoHelper {

    override fun switchVisitor(visitorId: String, accountID: String) {
        Log.d("pendoSession", "visitorId:" + visitorId + ", accountID:" + accountID)
        Pendo.startSession(visitorId, accountID, null, null)
    }

    override fun initSDK() {
        // When the preference is off, nothing is set up and PENDO_INIT stays unchanged.
        if (userPreferencesHelper.getPendoEnabld()) {
            // The global flag is set before setup runs, so it reads "True" even if initialization
            // later fails.
            PENDO_INIT = "True"
            Log.d("pendoSetup", "pendoSetup launch")
            Pendo.setup(
                application, "YOUR_PENDO_APP_KEY",
                null,
                object : PendoPhasesCallbackInterface {
                    override fun onInitStarted() {
                        Log.d("pendoInit", "onInitStarted")
                    }

                    override fun onInitComplete() {
                        Log.d("pendoInit", "onInitComplete")
                    }

                    override fun onInitFailed() {
                        Log.d("pendoInit", "onInitFailed")
                    }
                })
        }
    }

}
