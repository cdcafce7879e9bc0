package com.telmera.selfinstall.cp2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import com.telmera.selfinstall.awaitTag
import com.telmera.selfinstall.awaitText
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.launchSelfInstall
import com.telmera.selfinstall.util.SharedPreferencesUtil
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The CP2 guides as a stand-alone install starts them: serial, vehicle, then each step to the end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Cp2FlowsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun click(tag: String) {
        compose.awaitTag(tag)
        compose.onNodeWithTag(tag, useUnmergedTree = true).performClick()
    }

    /** Types the serial as an installer without the scanner would, then picks the vehicle. */
    private fun start(serial: String, vehicle: String) {
        launchSelfInstall(VzcSelfInstallContract.StandAlone(showCongratulationScreen = true))
        compose.onNodeWithTag("ManualInputButton").performClick()
        compose.onNodeWithTag("MacAddressInputField").performTextInput(serial)
        compose.onNodeWithTag("NextButton").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("search_field") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("search_field").performClick()
        compose.onNodeWithTag("search_field").performTextInput(vehicle.substringBefore(" ").lowercase())
        compose.onNodeWithTag("search_field").performImeAction()
        compose.awaitText(vehicle)
        compose.onNodeWithText(vehicle).performClick()
        click("next_btn")
    }

    /** Install video, lights, placement, windshield, alignment with the snapshot, wires; then activate. */
    private fun roadFacingGuideToActivation() {
        click("cp2InstallGuideNextButton")
        click("cameraIdentifiedSuccessLightCard")
        click("cp2PlacementNextButton")
        click("pagerForwardPageButton")
        click("windshieldNextButton")
        click("pagerForwardPageButton")
        click("pagerForwardPageButton")
        compose.awaitTag("cameraPreviewImage")
        click("alignmentNextButton")
        click("tidyWiresNextButton")
        click("activateCameraBtn")
    }

    // Car 5 has no camera yet (a vehicle of its own: the assignment stays on the stand-in).
    @Test fun roadFacingCameraIsInstalledAndAssignedToTheVehicle() {
        start("SQ100CP2RFC01", "Car 5")
        roadFacingGuideToActivation()
        compose.awaitTag("congratulationsScreen")
        compose.awaitText("The road-facing camera is now installed on Car 5")
    }

    @Test fun driverFacingCameraIsInstalledBesideTheRoadCamera() {
        // The switch the app keeps for UI tests: the install-order sheet's highlight loop stays still
        // (Koin, once started, keeps the preferences of the first application).
        (GlobalContext.getOrNull()?.get() ?: SharedPreferencesUtil(ApplicationProvider.getApplicationContext()))
            .putValue(SharedPreferencesUtil.Key.PREF_UI_TEST_ANIMATION_ENABLED, false)
        start("SQ100CP2DFC01", "Bus 9")
        click("installOrderDismissButton")
        compose.onNode(hasTestTag("actionButton") and hasAnyAncestor(hasTestTag("cp2DfcSetupInstallAction"))).performClick()
        click("Cp2DfcInstallGuideModelA")
        repeat(5) { click("Cp2DfcInstallGuideNextButton") }
        compose.awaitTag("cameraPreviewImage")
        click("alignmentNextButton")
        click("activateCameraBtn")
        compose.awaitTag("congratulationsScreen")
        compose.awaitText("The driver-facing camera is now installed on Bus 9")
    }

    // Truck 7 already has a road-facing camera, so the server refuses a second one (409): the
    // screen names the duplicate, and a second refusal opens troubleshooting.
    @Test fun refusedAssignmentShowsTheDuplicateDialogThenTroubleshooting() {
        launchSelfInstall(VzcSelfInstallContract.SmartWitness(deviceEsn = "SQ100CP2RFC01", vehicleEsn = "VE3102"))
        roadFacingGuideToActivation()
        compose.awaitText("This vehicle already has a road-facing camera")
        compose.onNodeWithText("Try again").performClick()
        compose.awaitTag("TroubleshootScreen")
    }

    // A swipe to the right goes back a page, also when the finger's last move is under a pixel.
    @Test fun windshieldSwipeRightEndingSlowlyGoesBackAPage() {
        StandInServer.reset() // Car 5 without the camera another test assigns it
        start("SQ100CP2RFC01", "Car 5")
        click("cp2InstallGuideNextButton")
        click("cameraIdentifiedSuccessLightCard")
        click("cp2PlacementNextButton")
        click("pagerForwardPageButton")
        compose.awaitTag("pagerBackPageButton")
        compose.onNodeWithTag("windshieldLocalImage").performTouchInput {
            down(center); moveBy(Offset(200f, 0f)); moveBy(Offset(0.5f, 0f)); up()
        }
        compose.waitForIdle()
        compose.onNodeWithTag("pagerBackPageButton").assertDoesNotExist()
    }
}
