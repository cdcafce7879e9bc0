package com.telmera.videoexperience.mavi

interface IMaviHelper {
    /**
     * Callers that omit arguments send the default version string.
     */
    fun makeMaviRequest(forcedRequest: Boolean = false, version: String = "2.26.0.2")
}
