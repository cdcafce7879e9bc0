/*
 * Drives one KP2 camera swap through the self-install activity: the new camera's ESN is typed in,
 * a vehicle that already has a camera is picked, the swap is confirmed, and the removal and
 * alignment screens are passed. The test then reads the swap record from StandInServer's state and
 * checks that adding another device goes back through the vehicle list. Finally it relaunches
 * under the SmartWitness contract to see the new camera reported as assigned. StandInServer is
 * reset only once at the start, so its state and request log carry through every step, including
 * the relaunch.
 */
package com.telmera.selfinstall.kp2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.launchSelfInstall
import com.telmera.selfinstall.navigation.SelfInstallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** A new KP2 camera for a vehicle that has one: confirm, remove the old camera, install, swap. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CameraSwapTest {
    /**
     * The rule launches no activity of its own, so each compose query only works once
     * launchSelfInstall has started one.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Assigned twice in the test; the first scenario is closed before the second is launched, so
     * this always holds the open one.
     */
    private lateinit var scenario: ActivityScenario<SelfInstallActivity>

    /**
     * Closes only the scenario assigned last.
     */
    @After fun close() = scenario.close()

    @Test fun newDualCameraOnTruck7ReplacesTheInstalledOne() {
        // Clears the recorded requests and state that the later assertions read, so nothing from
        // an earlier test counts.
        StandInServer.reset()
        scenario = launchSelfInstall(VzcSelfInstallContract.StandAlone(showCongratulationScreen = true)) // as the app starts it
        compose.onNodeWithTag("ManualInputButton").performClick()
        // VZ001 is the camera being installed; the vehicle's existing camera turns out to be
        // VZ002.
        compose.onNodeWithTag("MacAddressInputField").performTextInput("SQ200KP2VZ001")
        compose.onNodeWithTag("NextButton").performClick()
        compose.awaitText("Truck 7")
        compose.onNodeWithText("Truck 7").performClick()
        compose.awaitTag("next_btn") // once the vehicle's installed camera is known
        compose.onNodeWithTag("next_btn").performClick()

        // Both cameras are shown; the server validates the swap before the removal help.
        compose.awaitTag("confirmScreenContainer")
        // The ESNs are matched as substrings, so the node's text may hold more than the ESN.
        compose.onNodeWithText("SQ200KP2VZ002", substring = true).assertExists()
        compose.onNodeWithText("SQ200KP2VZ001", substring = true).assertExists()
        compose.onNodeWithTag("replaceCameraButton").performClick()
        compose.awaitTag("removeScreenContainer")
        // Leaves the removal help for the KP2 before-you-begin screen.
        compose.onNodeWithTag("nextButton").performClick()

        compose.awaitTag("kp2BeforeBeginSkipButton")
        // Skipping the instructions leaves only the alignment screens before the assignment.
        compose.onNodeWithTag("kp2BeforeBeginSkipButton").performClick()
        repeat(2) { // road-facing, then driver-facing alignment
            compose.awaitTag("cameraPreviewImage")
            compose.onNodeWithTag("kp2InstallGuideNextButton").performClick()
        }
        // The swap record has to be written by the time success shows, since it is read right
        // after without waiting.
        compose.awaitTag("cameraAssignmentSuccessText")
        // The record is stored as a JSON string; if it is missing, the cast throws and fails the
        // test.
        val swap = JsonParser.parseString(StandInServer.state["kp2.swap.356938035643102"] as String).asJsonObject
        // Old is the camera the vehicle had; new is the one typed in at the start.
        assertEquals("SQ200KP2VZ002", swap.get("oldEsn").asString)
        assertEquals("SQ200KP2VZ001", swap.get("newEsn").asString)

        // "Install another device" starts clean: the old camera now goes through the vehicle list.
        val before = StandInServer.received.size
        // From the success screen, next leads to the screen with the add-more-devices button.
        compose.onNodeWithTag("kp2InstallGuideNextButton").performClick()
        compose.awaitTag("addMoreDevicesBtn")
        compose.onNodeWithTag("addMoreDevicesBtn").performClick()
        compose.awaitTag("ManualInputButton")
        compose.onNodeWithTag("ManualInputButton").performClick()
        compose.onNodeWithTag("MacAddressInputField").performTextInput("SQ200KP2VZ002")
        compose.onNodeWithTag("NextButton").performClick()
        compose.awaitText("Truck 7")
        // Only requests sent after the swap count, so the vehicle-list call from the first pass
        // cannot satisfy this.
        assertTrue(StandInServer.received.drop(before).any { it.startsWith("GET /install/v1/vehicle/list") })

        // The new camera now reads back as installed.
        scenario.close()
        // No reset happens between the launches, so the assignment written during the swap is what
        // this launch reads back.
        scenario = launchSelfInstall(VzcSelfInstallContract.SmartWitness(deviceEsn = "SQ200KP2VZ001", vehicleEsn = "VE3102"))
        compose.awaitText("Device already assigned")
    }
}
