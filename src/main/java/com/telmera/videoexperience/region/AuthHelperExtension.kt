package com.telmera.videoexperience.region

import com.auth0.android.jwt.JWT
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCRegion

/**
 * Legacy reveal base url
 */
val AuthHelper.legacyRevealBaseUrl: String
    get() {
        // Development has one shared host, so the region is ignored; any environment without a
        // branch here (such as Performance) yields an empty string.
        return when (selectedEnvironment) {
            UserDiscoveryEnvironment.Development -> {
                EnvironmentUrl.RevealLegacy.BASE_DEV
            }

            UserDiscoveryEnvironment.Test -> {
                // This inner when must stay exhaustive over VZCRegion, so a new region fails to
                // compile here instead of falling through.
                when (selectedRegion) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.RevealLegacy.BASE_US_TEST
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.RevealLegacy.BASE_EU_TEST
                    }
                }
            }

            UserDiscoveryEnvironment.Staging -> {
                when (selectedRegion) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.RevealLegacy.BASE_US_STAGING
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.RevealLegacy.BASE_EU_STAGING
                    }
                }
            }

            UserDiscoveryEnvironment.Production -> {
                when (selectedRegion) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.RevealLegacy.BASE_US_LIVE
                    }
                    VZCRegion.Europe -> {
                        EnvironmentUrl.RevealLegacy.BASE_EU_LIVE
                    }
                }
            }

            else -> {
                ""
            }
        }
    }

/**
 * Video base url for video services
 */
val AuthHelper.videoBaseUrl: String
    get() {
        // Same mapping as the legacy URL: Development ignores region, unmatched environments give
        // an empty string.
        return when (selectedEnvironment) {
            UserDiscoveryEnvironment.Development -> {
                EnvironmentUrl.Video.BASE_DEV
            }

            UserDiscoveryEnvironment.Test -> {
                when (selectedRegion) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.Video.BASE_US_TEST
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.Video.BASE_EU_TEST
                    }
                }
            }

            UserDiscoveryEnvironment.Staging -> {
                when (selectedRegion) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.Video.BASE_US_STAGING
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.Video.BASE_EU_STAGING
                    }
                }
            }

            UserDiscoveryEnvironment.Production -> {
                when (selectedRegion) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.Video.BASE_US_LIVE
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.Video.BASE_EU_LIVE
                    }
                }
            }

            else -> {
                ""
            }
        }
    }

/**
 * Support url
 */
val AuthHelper.supportBaseUrl: String
    get() {
        // Unlike the two getters above, this path throws NotImplementedError for Performance
        // rather than returning an empty string.
        return supportUrlRegionAndEnvironmentSwitch(
            region = selectedRegion,
            environment = selectedEnvironment
        )
    }

/**
 * Fleet mobile api
 */
val AuthHelper.fleetMobileApiUri: String
    get() {
        // Only Staging uses the preview gateway; every other environment, Development and Test
        // included, goes to the live gateway.
        return when (selectedEnvironment) {
            // The base ends with "/" and the API path has no leading one, so plain concatenation
            // gives a single separator.
            UserDiscoveryEnvironment.Staging -> EnvironmentUrl.Fleet.BASE_FLEET_STAGING + EnvironmentUrl.Fleet.FLEET_MOBILE_API
            else -> EnvironmentUrl.Fleet.BASE_FLEET_LIVE + EnvironmentUrl.Fleet.FLEET_MOBILE_API
        }
    }

/**
 * Fleet user auth token
 */
val AuthHelper.fleetUserAuthToken: String?
    get() {
        // Parsing a fresh JWT on every read; a malformed token makes the constructor throw, while
        // a missing claim returns null.
        val jwt = JWT(this.token)
        // The value returned is the "sub" claim of the token.
        return jwt.getClaim("sub").asString()
    }

/**
 * Fleet user id
 */
val AuthHelper.fleetUserId: String?
    get() {
        // Returns null when the token has no "userId" claim.
        val jwt = JWT(this.token)
        return jwt.getClaim("userId").asString()
    }

/**
 * Support base url switching by [VZCRegion] and [UserDiscoveryEnvironment]
 *
 * @param region The region of the interest
 * @param environment The environment of the interest
 *
 */
fun supportUrlRegionAndEnvironmentSwitch(
    region: VZCRegion,
    environment: UserDiscoveryEnvironment
): String {

    // Only Europe is checked; every other region gets the US hosts.
    if (region == VZCRegion.Europe) {
        return when (environment) {
            UserDiscoveryEnvironment.Development -> {
                CameraSupportUrl.Reveal.BASE_DEV
            }

            UserDiscoveryEnvironment.Test -> {
                CameraSupportUrl.Reveal.BASE_EU_TEST
            }

            UserDiscoveryEnvironment.Staging -> {
                CameraSupportUrl.Reveal.BASE_EU_STAGING
            }

            UserDiscoveryEnvironment.Production -> {
                CameraSupportUrl.Reveal.BASE_EU_LIVE
            }

            UserDiscoveryEnvironment.Performance -> {
                // Performance has no support host, so callers asking for it fail at runtime.
                return throw NotImplementedError()
            }
        }
    } else {
        return when (environment) {
            UserDiscoveryEnvironment.Development -> {
                CameraSupportUrl.Reveal.BASE_DEV
            }

            UserDiscoveryEnvironment.Test -> {
                CameraSupportUrl.Reveal.BASE_US_TEST
            }

            UserDiscoveryEnvironment.Staging -> {
                CameraSupportUrl.Reveal.BASE_US_STAGING
            }

            UserDiscoveryEnvironment.Production -> {
                CameraSupportUrl.Reveal.BASE_US_LIVE
            }

            UserDiscoveryEnvironment.Performance -> {
                return throw NotImplementedError()
            }
        }
    }
}
