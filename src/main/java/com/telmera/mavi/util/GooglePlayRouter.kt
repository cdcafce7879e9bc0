/*
 * Opens the Play Store details page for the package named in a response's link and reports with 0
 * or 1 whether the launch went through.
 */
package com.telmera.mavi.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.telmera.mavi.api.VersioningResponse

internal class GooglePlayRouter {
    fun goToGooglePlay(context: Context, versioningResponse: VersioningResponse): Int {
        val intent = Intent(Intent.ACTION_VIEW)
        val linkString = versioningResponse.link
        // With a null link the intent has no data and no target package, so the outcome depends on
        // whatever handles a bare ACTION_VIEW.
        if (linkString != null) {
            intent.data = Uri.parse(buildGooglePlayUri(linkString))
            intent.setPackage("com.android.vending")
        }

        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Any exception from startActivity is turned into GOOGLE_PLAY_UNAVAILABLE instead of
        // propagating.
        return try {
            context.startActivity(intent)
            GOOGLE_PLAY_AVAILABLE
        } catch (exception: Exception) {
            GOOGLE_PLAY_UNAVAILABLE
        }
    }

    private fun buildGooglePlayUri(packageName: String) =
        GOOGLE_PLAY_BASE + packageName

    companion object {
        private const val GOOGLE_PLAY_BASE = "market://details?id="
        const val GOOGLE_PLAY_AVAILABLE = 0
        const val GOOGLE_PLAY_UNAVAILABLE = 1
    }
}
