/*
 * Checks how supportUrlRegionAndEnvironmentSwitch maps a region and environment to a Reveal
 * support base URL. Staging and Production pick a constant per region, Development returns
 * BASE_DEV for Europe, and Performance throws NotImplementedError instead of returning.
 */
package com.telmera.videoexperience

import com.telmera.videoexperience.region.CameraSupportUrl
import com.telmera.videoexperience.region.supportUrlRegionAndEnvironmentSwitch
import com.telmera.vzcauth.data.UserDiscoveryEnvironment
import com.telmera.vzcauth.data.VZCRegion
import org.junit.Assert.assertEquals
import org.junit.Test

/** The support host follows the signed-in region and environment; Development has one host, Performance none. */
class RegionUrlTest {
    @Test fun supportHostPerRegionAndEnvironment() {
        assertEquals(CameraSupportUrl.Reveal.BASE_EU_STAGING, supportUrlRegionAndEnvironmentSwitch(VZCRegion.Europe, UserDiscoveryEnvironment.Staging))
        assertEquals(CameraSupportUrl.Reveal.BASE_US_LIVE, supportUrlRegionAndEnvironmentSwitch(VZCRegion.NorthAmerica, UserDiscoveryEnvironment.Production))
        assertEquals(CameraSupportUrl.Reveal.BASE_DEV, supportUrlRegionAndEnvironmentSwitch(VZCRegion.Europe, UserDiscoveryEnvironment.Development))
        // runCatching turns the throw into a value, so the test can check the error's type rather
        // than fail on it.
        assertEquals(true, runCatching { supportUrlRegionAndEnvironmentSwitch(VZCRegion.Europe, UserDiscoveryEnvironment.Performance) }.exceptionOrNull() is NotImplementedError)
    }
}
