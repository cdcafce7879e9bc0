/*
 * Launches the self-install flow for a monitor add-on whose contract carries only the monitor's
 * ESN and device type, waits for the confirm button, clicks it, and checks that the caller
 * receives a success naming that ESN.
 */
package com.telmera.selfinstall.cp4

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.launchSelfInstall
import com.telmera.selfinstall.result
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A monitor add-on needs no vehicle: confirming it hands the caller a success naming the monitor. */
@RunWith(RobolectricTestRunner::class)
class Cp4MonitorInstallTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun confirmedMonitorReturnsSuccessToTheCaller() {
        val scenario = launchSelfInstall(VzcSelfInstallContract.ExtendedViewCamerasAddOns(deviceEsn = "MN500MON0001", deviceType = "monitor"))
        compose.awaitTag("confirm_btn")
        compose.onNodeWithTag("confirm_btn").performClick()
        // Lets the click's effects settle so the flow has set its result before scenario.result()
        // reads it.
        compose.waitForIdle()
        assertEquals(VzcSelfInstallResult.Success(deviceName = "MN500MON0001"), scenario.result())
    }
}
