/*
 * Runs a version check for this app in the chosen environment and hands the response to the
 * caller's callback.
 */
package com.telmera.videoexperience.mavi

import android.content.Context

import com.telmera.mavi.api.VersioningResponse
import com.telmera.mavi.client.Environment
import com.telmera.mavi.client.VersionCheck

class MaviHelper(private val context: Context, private val selectedMaviEnvironment: Environment) : IMaviHelper {

    /**
     * Each call builds a new VersionCheck, passes version as the app version, and gives onChecked
     * to makeRequest.
     */
    override fun makeMaviRequest(forcedRequest: Boolean, version: String, onChecked: (VersioningResponse) -> Unit) {
        VersionCheck.Builder().withAppIdentifier("com.telmera.videoexperience")
            .withEnvironment(selectedMaviEnvironment)
            .withContext(context.applicationContext)
            .withAppVersion(version)
            .withContext(context).build().makeRequest(onChecked)
    }
}
