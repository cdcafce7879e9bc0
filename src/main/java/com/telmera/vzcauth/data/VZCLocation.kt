package com.telmera.vzcauth.data

/**
 * The class used to represent the region selected by the user and the environment.
 *
 * @see VZCPlatform
 * @see VZCRegion
 * @see UserDiscoveryEnvironment
 * @param regionConfig Base URLs used for login screen.
 * @param platform Selected platform.
 * @param region Selected region.
 * @param environment The selected environment for user discovery.
 */
data class VZCLocation(
    val platform: VZCPlatform,
    val region: VZCRegion,
    val environment: UserDiscoveryEnvironment,
    val regionConfig: IRegionConfig
) {
    /**
     * Maps the chosen platform and region to their numeric ids, for example FLEET in Europe gives
     * Location(2, 2), serialized as systemId 2 and regionId 2.
     */
    internal fun apiVersion() = Location(
        platform.id(),
        region.id()
    )
}
