/*
 * Checks the step lists that the road-facing, driver-facing and dual KP2 flows build, both with
 * the instructions shown and with them skipped. Each list must number its steps 1 to n, carry n as
 * every step's total, and end on the camera assignment. A second test reads the right-hand-drive
 * flag of the first road-facing step under a UK and a US region.
 */
package com.telmera.selfinstall.kp2

import com.telmera.selfinstall.ui.kp2.installGuide.Kp2DfcInstallFlow
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2DualInstallFlow
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2RfcInstallFlow
import com.telmera.selfinstall.util.RegionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The guide moves by step number (next = step + 1), so each flow must number its screens 1..n with
 * n as the total, and end on the assignment.
 */
class Kp2InstallFlowTest {
    /**
     * An anonymous RegionInfo whose only change is the country.
     */
    private val uk = object : RegionInfo() { override val country = RegionInfo.Region.UK }

    /**
     * Keyed by name so that a failing assertion's message tells which flow broke.
     */
    private fun flows(skipped: Boolean) = mapOf(
        "road-facing" to Kp2RfcInstallFlow(uk).get(skipped),
        "driver-facing" to Kp2DfcInstallFlow(uk).get(skipped),
        "dual" to Kp2DualInstallFlow(uk).get(skipped),
    )

    @Test fun everyFlowIsNumberedWithoutGapsAndEndsOnTheAssignment() {
        for (skipped in listOf(false, true)) for ((name, steps) in flows(skipped)) {
            // A ten-step flow must give exactly [1, 2, …, 10]; a repeated or missing number fails
            // with a message such as "dual skipped=true".
            assertEquals("$name skipped=$skipped", (1..steps.size).toList(), steps.map { it.step })
            assertTrue("$name skipped=$skipped", steps.all { it.totalSteps == steps.size })
            assertTrue("$name skipped=$skipped", steps.last() is Kp2InstallGuideUiState.CameraAssignment)
        }
    }

    // Right-hand-drive regions get the right-hand-drive pictures.
    @Test fun rightHandDriveComesFromTheRegion() {
        // The cast throws if the first unskipped step is any other kind of state.
        val power = Kp2RfcInstallFlow(uk).get(false).first() as Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing
        assertTrue(power.isRightHandDrive)
        val us = object : RegionInfo() { override val country = RegionInfo.Region.US }
        val usPower = Kp2RfcInstallFlow(us).get(false).first() as Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing
        assertEquals(false, usPower.isRightHandDrive)
    }
}
