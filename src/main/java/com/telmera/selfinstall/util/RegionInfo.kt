/*
 * Derives temperature, measurement and driving conventions from a country code that a subclass
 * supplies, by checking it against fixed code lists. The comparison is exact and case-sensitive.
 */
package com.telmera.selfinstall.util

abstract class RegionInfo {

    abstract val country: String

    object Region {
        const val US = "US"
        /**
         * The UK is matched by the ISO code GB, not UK.
         */
        const val UK = "GB"
        const val AUSTRALIA = "AU"
        const val NEW_ZEALAND = "NZ"
        const val IRELAND = "IE"
    }

    private fun fahrenheitRegions() = listOf(
        Region.US
    )

    private fun imperialRegions() = listOf(
        Region.US
    )

    private fun rightHandRegions() = listOf(
        Region.AUSTRALIA,
        Region.NEW_ZEALAND,
        Region.IRELAND,
        Region.UK
    )

    fun isFahrenheit() = fahrenheitRegions().contains(country)

    fun isImperial() = imperialRegions().contains(country)

    fun isRightHandDrive() = rightHandRegions().contains(country)
}
