package com.telmera.videoexperience.mavi

import com.telmera.mavi.api.VersioningResponse

interface IMaviHelper {
    /**
     * Callers that omit arguments send the default version string; [onChecked] gets the check's answer.
     */
    fun makeMaviRequest(forcedRequest: Boolean = false, version: String = "2.26.0.2", onChecked: (VersioningResponse) -> Unit = {})
}
