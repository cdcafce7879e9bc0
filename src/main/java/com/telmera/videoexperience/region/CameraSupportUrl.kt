/*
 * Holds the support base URLs that supportUrlRegionAndEnvironmentSwitch chooses from: one
 * development URL shared by both regions, plus a US and an EU URL for each of test, staging and
 * live. Every value ends in a slash.
 */
package com.telmera.videoexperience.region

/**
 * Camera support base urls
 */
class CameraSupportUrl {
    object Reveal {
        const val BASE_DEV = "https://support.dev.development.vehicle-portal.example/"

        const val BASE_US_TEST = "https://support.test.us.development.vehicle-portal.example/"

        const val BASE_EU_TEST = "https://support.test.eu.development.vehicle-portal.example/"

        const val BASE_US_STAGING = "https://support.stage.us.vehicle-portal.example/"

        const val BASE_EU_STAGING = "https://support.stage.eu.vehicle-portal.example/"

        const val BASE_US_LIVE = "https://support.us.vehicle-portal.example/"

        const val BASE_EU_LIVE = "https://support.eu.vehicle-portal.example/"
    }
}
