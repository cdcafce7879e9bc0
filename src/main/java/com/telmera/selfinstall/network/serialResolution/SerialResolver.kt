/*
 * Resolves a serial identifier to a Camera by passing it unchanged to the API's identifyCamera
 * call and returning that result.
 */
package com.telmera.selfinstall.network.serialResolution

import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Camera

class SerialResolver(
    private val serialResolutionAPI: SerialResolutionAPI
) : ISerialResolver, VsiComponent {
    override suspend fun resolveSerialIdentifier(serialIdentifier: String): Camera {
        return serialResolutionAPI.identifyCamera(serialIdentifier)
    }
}
