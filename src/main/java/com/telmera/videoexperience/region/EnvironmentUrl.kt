/*
 * Groups base URL constants by service for the AuthHelper extensions that choose one per
 * environment and region. Video and RevealLegacy each have one development URL plus US and EU
 * variants for test, staging and live.
 */
package com.telmera.videoexperience.region

/**
 * Environment base urls
 *
 */
object EnvironmentUrl {

    object Video {
        const val BASE_DEV = "https://video-experience.dev.development.vehicle-portal.example/"

        const val BASE_US_TEST = "https://video-experience.test.us.development.vehicle-portal.example/"

        const val BASE_EU_TEST = "https://video-experience.test.eu.development.vehicle-portal.example/"

        const val BASE_US_STAGING = "https://video-experience.stage.us.vehicle-portal.example/"

        const val BASE_EU_STAGING = "https://video-experience.stage.eu.vehicle-portal.example/"

        const val BASE_US_LIVE = "https://video-experience.us.vehicle-portal.example/"

        const val BASE_EU_LIVE = "https://video-experience.eu.vehicle-portal.example/"
    }

    /**
     * Fleet has no regional split, only a staging and a live host. FLEET_MOBILE_API is a relative
     * path that getFleetMobileApiUri appends to either host, so it has no leading slash.
     */
    object Fleet {
        const val BASE_FLEET_STAGING = "https://api-preview.mobile-gateway.example/"

        const val BASE_FLEET_LIVE = "https://api.mobile-gateway.example/"

        const val FLEET_MOBILE_API = "mobilerest/mobilerestservice.svc/"
    }

    object RevealLegacy {
        const val BASE_DEV = "https://dev.development.vehicle-portal.example/"

        const val BASE_US_TEST = "https://test.us.development.vehicle-portal.example/"

        const val BASE_EU_TEST = "https://test.eu.development.vehicle-portal.example/"

        const val BASE_US_STAGING = "https://reveal.stage.us.vehicle-portal.example/"

        const val BASE_EU_STAGING = "https://reveal.stage.eu.vehicle-portal.example/"

        const val BASE_US_LIVE = "https://reveal.us.vehicle-portal.example/"

        const val BASE_EU_LIVE = "https://reveal.eu.vehicle-portal.example/"
    }
}
