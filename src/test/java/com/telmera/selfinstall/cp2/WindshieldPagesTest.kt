/*
 * Checks that the windshield guide's first image follows the country of the default locale: each
 * case sets the locale, builds WindshieldPages from a new RegionInfoImp and reads the first item's
 * image, and the saved locale is put back after each test.
 */
package com.telmera.selfinstall.cp2

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp2.windshield.WindshieldPages
import com.telmera.selfinstall.util.RegionInfoImp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** The windshield guide shows the cleaning side the driver sits on, from the device's region. */
class WindshieldPagesTest {
    private val locale = Locale.getDefault()

    @After fun restore() = Locale.setDefault(locale)

    private fun firstImageIn(country: String): Int {
        // Setting the default changes it for the whole process, so restore must run after every
        // test.
        Locale.setDefault(Locale("en", country))
        return WindshieldPages(RegionInfoImp()).items.first().image
    }

    @Test fun rightHandDriveRegionsGetTheRightHandImage() {
        listOf("GB", "IE", "AU", "NZ").forEach { assertEquals(it, R.drawable.clean_windshield_rh, firstImageIn(it)) }
    }

    @Test fun otherRegionsGetTheLeftHandImage() {
        listOf("US", "MX", "FR").forEach { assertEquals(it, R.drawable.clean_windshield, firstImageIn(it)) }
    }
}
