/*
 * Resolves service base URLs and token claims from the AuthHelper's current selection. Each
 * extension reads getSelectedEnvironment() and, where it matters, getSelectedRegion() each time it
 * is called, so nothing is cached. The legacy, video and support lookups pick one constant per
 * environment and region from EnvironmentUrl or CameraSupportUrl. The fleet lookup depends on
 * environment alone. The two claim getters decode getToken() again on each call.
 */
package com.telmera.videoexperience.region

import com.auth0.android.jwt.JWT
import com.telmera.vzcauth.AuthHelper
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCRegion

/**
 * Legacy reveal base url
 */
fun AuthHelper.getLegacyRevealBaseUrl(): String {
        // Development maps to one URL whatever the region, while Test, Staging and Production
        // branch on region. Any other environment falls to the else branch and yields an empty
        // string. For example, Staging with Europe returns
        // EnvironmentUrl.RevealLegacy.BASE_EU_STAGING.
        return when (getSelectedEnvironment()) {
            UserDiscoveryEnvironment.Development -> {
                EnvironmentUrl.RevealLegacy.BASE_DEV
            }

            UserDiscoveryEnvironment.Test -> {
                // This inner when has no else and is used as a value, so NorthAmerica and Europe
                // are all the VZCRegion values there are. Adding a region stops this from
                // compiling until a branch is added here and in each sibling when.
                when (getSelectedRegion()) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.RevealLegacy.BASE_US_TEST
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.RevealLegacy.BASE_EU_TEST
                    }
                }
            }

            UserDiscoveryEnvironment.Staging -> {
                when (getSelectedRegion()) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.RevealLegacy.BASE_US_STAGING
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.RevealLegacy.BASE_EU_STAGING
                    }
                }
            }

            UserDiscoveryEnvironment.Production -> {
                when (getSelectedRegion()) {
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
fun AuthHelper.getVideoBaseUrl(): String {
        // Uses the same selection as getLegacyRevealBaseUrl over EnvironmentUrl.Video. For
        // example, Production with NorthAmerica gives BASE_US_LIVE.
        return when (getSelectedEnvironment()) {
            UserDiscoveryEnvironment.Development -> {
                EnvironmentUrl.Video.BASE_DEV
            }

            UserDiscoveryEnvironment.Test -> {
                when (getSelectedRegion()) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.Video.BASE_US_TEST
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.Video.BASE_EU_TEST
                    }
                }
            }

            UserDiscoveryEnvironment.Staging -> {
                when (getSelectedRegion()) {
                    VZCRegion.NorthAmerica -> {
                        EnvironmentUrl.Video.BASE_US_STAGING
                    }

                    VZCRegion.Europe -> {
                        EnvironmentUrl.Video.BASE_EU_STAGING
                    }
                }
            }

            UserDiscoveryEnvironment.Production -> {
                when (getSelectedRegion()) {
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
fun AuthHelper.getSupportBaseUrl(): String {
        // With the Performance environment selected, this call throws NotImplementedError instead
        // of returning a URL.
        return supportUrlRegionAndEnvironmentSwitch(
            region = getSelectedRegion(),
            environment = getSelectedEnvironment()
        )
    }

/**
 * Fleet mobile api
 */
fun AuthHelper.getFleetMobileApiUri(): String {
        // Only Staging uses the staging host; every other environment uses the live host. Each
        // base ends in a slash and FLEET_MOBILE_API does not start with one, so joining them
        // leaves exactly one separator.
        return when (getSelectedEnvironment()) {
            UserDiscoveryEnvironment.Staging -> EnvironmentUrl.Fleet.BASE_FLEET_STAGING + EnvironmentUrl.Fleet.FLEET_MOBILE_API
            else -> EnvironmentUrl.Fleet.BASE_FLEET_LIVE + EnvironmentUrl.Fleet.FLEET_MOBILE_API
        }
    }

/**
 * Fleet user auth token
 */
fun AuthHelper.getFleetUserAuthToken(): String? {
        // The JWT constructor throws if getToken() is not a well-formed token. The result is the
        // sub claim, and asString() gives null when that claim is absent.
        val jwt = JWT(getToken())
        return jwt.getClaim("sub").asString()
    }

/**
 * Fleet user id
 */
fun AuthHelper.getFleetUserId(): String? {
        // Decodes the token separately from getFleetUserAuthToken and reads the userId claim,
        // returning null when the claim is absent.
        val jwt = JWT(getToken())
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

    // NorthAmerica takes the branch below. Development returns CameraSupportUrl.Reveal.BASE_DEV in
    // both branches, so region is ignored there.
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

            // This when has no else, so these five cases are every environment. Performance alone
            // throws NotImplementedError here.
            UserDiscoveryEnvironment.Performance -> {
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
