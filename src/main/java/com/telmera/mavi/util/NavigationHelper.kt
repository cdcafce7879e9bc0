/*
 * Opens the store page for a MaviResponse link, and shows a toast if that fails.
 */
package com.telmera.mavi.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.telmera.mavi.client.Utils
import com.telmera.mavi.network.MaviResponse

import telmera.com.mavi.R

object NavigationHelper {

    /**
     * Open the Google Play store (if installed) at the provided link
     */
    @JvmStatic
    fun goToGooglePlay(context: Context, maviResponse: MaviResponse) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(Utils.buildGooglePlayUri(maviResponse.link))
        // A non-Activity context needs NEW_TASK to start an activity; assigning it replaces any
        // other flags.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Any exception, such as no app handling the intent, shows a long toast instead of
        // crashing.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, context.getString(R.string.store_unavailable), Toast.LENGTH_LONG).show()
        }
    }
}
