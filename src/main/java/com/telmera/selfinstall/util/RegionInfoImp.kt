package com.telmera.selfinstall.util

import java.util.Locale

/**
 * Region of the device, from the country of its default locale.
 */
class RegionInfoImp : RegionInfo() {
    /**
     * This is read on every access, and it is empty when the locale has no country.
     */
    override val country: String
        get() = Locale.getDefault().country
}
