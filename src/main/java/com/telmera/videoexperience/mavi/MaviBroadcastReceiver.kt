/*
 * Responds to a version-check broadcast by reading a MaviResponse parcel from the intent. It maps
 * the response status to the app preference isMaviCheckMandatory and, for most statuses, to a
 * screen.
 */
package com.telmera.videoexperience.mavi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.telmera.mavi.network.MaviResponse
import com.telmera.mavi.ui.mavi.EolActivity
import com.telmera.mavi.ui.mavi.MaviController

class MaviBroadcastReceiver(
    private val appSharedPreferences: IAppPreferences
) : BroadcastReceiver() {
    companion object {
        /**
         * Registering with this filter only delivers broadcasts whose action is exactly
         * "MAVI_RESPONSE".
         */
        val maviIntentFilter = IntentFilter("MAVI_RESPONSE")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context nothing can be started, so the preference is left unchanged.
        if (context == null) return
        // Falls back to a default MaviResponse when the extra is absent or unparcelling throws, so
        // the status switch always has an object to read.
        fun getMaviResponse(): MaviResponse {
            return try {
                intent?.getParcelableExtra("MAVI_RESPONSE_EXTRA") ?: MaviResponse()
            } catch (e: Exception) {
                MaviResponse()
            }
        }
        val maviResponse = getMaviResponse()

        // Status codes: 1 up to date, 2 new version, 3 near EOL, 4 EOL, 5 offline
        when (maviResponse.status) {
            1 -> {
                appSharedPreferences.isMaviCheckMandatory = false
            }
            3 -> {
                appSharedPreferences.isMaviCheckMandatory = false
                MaviController.showNearEolActivity(context, maviResponse)
            }
            // End of life is the only listed status that keeps the check mandatory. It replaces
            // the whole task with EolActivity, and NEW_TASK is required when starting an activity
            // from a receiver context.
            4 -> {
                appSharedPreferences.isMaviCheckMandatory = true
                val intent = Intent(context, EolActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    putExtra("MAVI_RESPONSE_EXTRA", maviResponse)
                }

                context.startActivity(intent)
            }
            2 -> {
                appSharedPreferences.isMaviCheckMandatory = false
                MaviController.showNewVersionActivity(context, maviResponse)
            }
            5 -> {
                appSharedPreferences.isMaviCheckMandatory = false
                MaviController.showOfflineActivity(context, maviResponse)
            }
            else -> {
                // Any status outside 1 to 5 also keeps the check mandatory.
                appSharedPreferences.isMaviCheckMandatory = true
            }
        }
    }
}
